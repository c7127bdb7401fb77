/*
 * Tests the ability that turns AI cores into XP. Activation shows a dialog whose picker cargo
 * offers only the fleet's AI cores. Picking cores adds XP from the per-type constants, counts each
 * type, removes those cores from the fleet cargo and dismisses the dialog. Cancelling dismisses it
 * and changes nothing. A core commodity without its own entry is counted under "Custom".
 */
package maru.ui;

import static com.fs.starfarer.api.impl.campaign.rulecmd.AML_UpgradeShip.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;

import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

import org.junit.jupiter.api.Test;

import standin.GameTest;

class MaruEatCoreUITest extends GameTest {
    private CargoAPI study() {
        // The ability is unlocked before the fleet's copy is activated, and the dialog is then
        // read from the campaign UI.
        MaruUtils.unlockAbility(null, "aml_business_eatai");
        fleet.getAbility("aml_business_eatai").activate();
        dialog = sector.getCampaignUI().dialog;
        return dialog.pickerCargo;
    }

    private static CargoAPI cargo(Object... idsAndAmounts) {
        CargoAPI cargo = new CargoAPI();
        // Arguments alternate between an id and an amount. A non-String id or non-Integer amount
        // fails the cast.
        for (int i = 0; i < idsAndAmounts.length; i += 2) cargo.addCommodity((String) idsAndAmounts[i], (Integer) idsAndAmounts[i + 1]);
        return cargo;
    }

    @Test
    void studiesThePickedCoresFromTheCargo() {
        CargoAPI offered = study();
        // The fleet's 300 metals are not offered. Only the 2 alpha and 1 gamma cores appear, as
        // two stacks.
        assertEquals(2, offered.getStacksCopy().size());
        assertEquals(2, offered.getCommodityQuantity("alpha_core"));
        assertEquals(1, offered.getCommodityQuantity("gamma_core"));

        dialog.cargoListener.pickedCargo(cargo("alpha_core", 2, "gamma_core", 1));
        // Two alpha cores and one gamma core give 2 x ALPHAXP + GAMMAXP.
        assertEquals(ALPHAXP * 2 + GAMMAXP, MaruDataManager.getAIXP());
        assertEquals(2, MaruDataManager.getAIXPCoreCount("Alpha"));
        assertEquals(1, MaruDataManager.getAIXPCoreCount("Gamma"));
        assertEquals(0, fleet.getCargo().getCommodityQuantity("alpha_core"));
        assertEquals(0, fleet.getCargo().getCommodityQuantity("gamma_core"));
        // Cargo that is not a core is left untouched.
        assertEquals(300, fleet.getCargo().getCommodityQuantity("metals"));
        assertTrue(dialog.dismissed);
    }

    @Test
    void cancelKeepsCoresAndXP() {
        study();
        dialog.cargoListener.cancelledCargoSelection();
        assertTrue(dialog.dismissed);
        assertEquals(0, MaruDataManager.getAIXP());
        assertEquals(2, fleet.getCargo().getCommodityQuantity("alpha_core"));
    }

    @Test
    void countsEachCoreTypeAndUnknownCoresAsCustom() {
        // Registers a further core commodity that has no XP entry of its own.
        Global.getSettings().commodities.put("test_core", new CommoditySpecAPI("test_core", "Test Core", 1, "ai_cores", "nonecon"));
        fleet.getCargo().addCommodity("beta_core", 1);
        fleet.getCargo().addCommodity("omega_core", 1);
        fleet.getCargo().addCommodity("test_core", 3);
        assertEquals(3, study().getCommodityQuantity("test_core"));

        dialog.cargoListener.pickedCargo(cargo("beta_core", 1, "omega_core", 1, "test_core", 3));
        // Three test cores earn 3 x CUSTOMXP alongside one Beta and one Omega.
        assertEquals(BETAXP + OMEGAXP + CUSTOMXP * 3, MaruDataManager.getAIXP());
        assertEquals(1, MaruDataManager.getAIXPCoreCount("Beta"));
        assertEquals(1, MaruDataManager.getAIXPCoreCount("Omega"));
        assertEquals(3, MaruDataManager.getAIXPCoreCount("Custom"));
        // The gamma core still in cargo was not picked, so its count stays 0.
        assertEquals(0, MaruDataManager.getAIXPCoreCount("Gamma"));
        assertEquals(0, fleet.getCargo().getCommodityQuantity("test_core"));
    }
}
