/*
 * Tests the AML_CivilianShip rule command at the Gularet factory. Picking a ship stores its
 * details in global memory. A credit check, a confirm that charges the price and adds the
 * conversion hull mod, and a cancel follow. A salvage check notes unique derelicts only once
 * civilian conversion is unlocked.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.DerelictShipEntityPlugin.DerelictShipData;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial.*;
import com.fs.starfarer.api.util.Misc;

import java.util.List;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.GameTest;

class CivilianShipTest extends GameTest {
    private final AML_CivilianShip command = new AML_CivilianShip();
    private FleetMemberAPI mudskipper;

    @BeforeEach
    void pickInTheFactory() {
        // The picked member is a static field, so it is cleared or a pick from an earlier test
        // would carry over.
        AML_CivilianShip.member = null;
        // The fourth fleet member is the Mudskipper, the only unique non-civilian ship, so it is
        // the only one the picker offers.
        mudskipper = fleet.getFleetData().getMembersListCopy().get(3);
        open(sector.getStarSystems().get(1).getEntityById("marunana_Gularet"));
        assertTrue(rule(command, "showPicker"));
        assertEquals(List.of(mudskipper), dialog.pickerMembers);
        dialog.memberListener.pickedFleetMembers(List.of(mudskipper));
    }

    @Test
    void convertsThePickedShipForTenTimesItsBaseValue() {
        MemoryAPI global = sector.getMemoryWithoutUpdate();
        // The price is formatted with thousands separators; at ten times the base value, "500,000"
        // means a base value of 50,000.
        assertEquals(List.of(mudskipper, "Mudskipper-class", "ISS Mudskipper", "Frigate", "500,000"),
                List.of(global.get("$AML_bShip_member"), global.get("$AML_bShip_hull"), global.get("$AML_bShip_name"),
                        global.get("$AML_bShip_designation"), global.get("$AML_bShip_price")));
        assertEquals(List.of("AML_CShip_ShipPicked"), dialog.fired);
        // The fleet's credits start below the price; after adding 300,000 they suffice, and
        // confirm then leaves exactly 0, so the starting balance is 200,000.
        assertFalse(rule(command, "hasenoughcredit"));
        fleet.getCargo().getCredits().add(300000);
        assertTrue(rule(command, "hasenoughcredit"));
        assertTrue(rule(command, "showShip"));
        assertSame(mudskipper, dialog.getVisualPanel().shown);

        assertTrue(rule(command, "confirm"));
        assertEquals(0f, fleet.getCargo().getCredits().get());
        assertTrue(mudskipper.getVariant().hasHullMod("maru_civilian2"));
        // Confirm returns the dialog to the factory menu.
        assertEquals(List.of("AML_CShip_ShipPicked", "GularetEvent_FactoryMenu"), dialog.fired);
        assertFalse(rule(command, "hasenoughcredit"));
        assertTrue(rule(command, "showPicker"));
        // Once converted, the ship counts as civilian and drops out of the picker.
        assertEquals(List.of(), dialog.pickerMembers);
    }

    @Test
    void cancelForgetsThePickAndUnknownActionsFail() {
        fleet.getCargo().getCredits().add(300000);
        // Cancel returns to the menu and forgets the pick, so the credit check fails even with
        // 500,000 available.
        assertTrue(rule(command, "cancel"));
        assertEquals("GularetEvent_FactoryMenu", dialog.fired.get(1));
        assertFalse(rule(command, "hasenoughcredit"));
        // With no action, or an action the command does not know, the rule fails.
        assertFalse(rule(command));
        assertFalse(rule(command, "sell"));
    }

    /**
     * Opens the dialog on the target, runs the salvage check and returns whatever paragraphs it
     * printed.
     */
    private List<String> check(SectorEntityToken target) {
        open(target);
        assertTrue(rule(command, "checksalvage"));
        return dialog.getTextPanel().paras;
    }

    @Test
    void notesAUniqueDerelictOnlyWhenUnlockedAndNotYetRecoverable() {
        StarSystemAPI tessera = sector.getStarSystems().get(0);
        SectorEntityToken unique = tessera.addCustomEntity(null, null, "wreck", "neutral",
                new DerelictShipData(new PerShipData("aml_mudskipper_u_elite", ShipCondition.PRISTINE)));
        SectorEntityToken plain = tessera.addCustomEntity(null, null, "wreck", "neutral",
                new DerelictShipData(new PerShipData("aml_hammer_std", ShipCondition.PRISTINE)));
        // Before the unlock switch is on, even a unique derelict gets no note.
        assertEquals(List.of(), check(unique));

        MaruDataManager.setSwitch("CXG_unlockcivilianship", true);
        assertEquals(List.of(Global.getSettings().getString("aml", "CivilianShipListTitle_Salvage")), check(unique));
        assertEquals(List.of(), check(plain));
        // Only the unique derelict gets the note; a plain hull and the system's star get none.
        assertEquals(List.of(), check(tessera.getStar()));
        Misc.setSalvageSpecial(unique, new ShipRecoverySpecialData());
        // Once the wreck carries a recovery special it is recoverable, and the note is no longer
        // shown.
        assertEquals(List.of(), check(unique));
    }
}
