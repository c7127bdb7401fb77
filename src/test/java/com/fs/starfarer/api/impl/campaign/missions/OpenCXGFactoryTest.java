/*
 * Tests the OpenCXGFactory mission. It is created at the market on the Deepblue plant entity, only
 * one instance may register through the OpenCXGFactory_ref variable, and its stage moves on global
 * "$OpenCXGFactory_" memory flags. It also checks the intel text shown for each stage.
 */
package com.fs.starfarer.api.impl.campaign.missions;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.missions.OpenCXGFactory.Stage;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.util.List;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.Test;

import standin.GameTest;

class OpenCXGFactoryTest extends GameTest {
    private final OpenCXGFactory mission = new OpenCXGFactory();

    /**
     * Looks up the market whose primary entity is the plant; get() fails the test if no such
     * market exists.
     */
    private MarketAPI gularet() {
        return sector.getEconomy().getMarketsCopy().stream()
                .filter(m -> m.getPrimaryEntity().getId().equals(MaruDataManager.DEEPBLUE_PLANT_ID)).findFirst().get();
    }

    private void flag(String name) {
        sector.getMemoryWithoutUpdate().set("$OpenCXGFactory_" + name, true);
        // A day passes after setting the flag so the mission's scripted advance can read it and
        // change stage.
        host.passDays(1);
    }

    @Test
    void opensOnceAndMovesOnTheGlobalFlags() {
        assertNull(sector.getImportantPeople().getPerson(MaruDataManager.CXG_ID_PERSON));
        assertTrue(mission.createAt(gularet()));
        // Creating the mission also adds the CXG person to important people.
        assertNotNull(sector.getImportantPeople().getPerson(MaruDataManager.CXG_ID_PERSON));
        assertSame(mission, MaruDataManager.getVariable("OpenCXGFactory_ref"));
        OpenCXGFactory second = new OpenCXGFactory();
        // A second instance is refused while the first is referenced; it is never scheduled and
        // the reference still points at the first mission.
        assertFalse(second.createAt(gularet()));
        assertFalse(sector.getScripts().contains(second));
        assertSame(mission, MaruDataManager.getVariable("OpenCXGFactory_ref"));

        flag("started");
        assertEquals(Stage.GO_TO_FACTORY, mission.getCurrentStage());
        assertTrue(sector.getScripts().contains(mission));
        flag("completed");
        assertEquals(Stage.COMPLETED, mission.getCurrentStage());
        // On completion the mission removes itself from the sector's scripts.
        assertFalse(sector.getScripts().contains(mission));
    }

    @Test
    void showsTheStepOnlyWhileGoingToTheFactory() {
        mission.createAt(gularet());
        String step = Global.getSettings().getString("aml", "OpenCXGFactory_GO_TO_FACTORY");
        TooltipMakerAPI info = new TooltipMakerAPI(300, 100);
        mission.addDescriptionForNonEndStage(info, 300, 100);
        assertTrue(mission.addNextStepText(info, Color.WHITE, 3));
        // The description and the next-step text each add the same GO_TO_FACTORY line, hence two
        // copies.
        assertEquals(List.of(step, step), info.lines);
        assertEquals(Global.getSettings().getString("aml", "OpenCXGFactory_name"), mission.getBaseName());

        flag("completed");
        info = new TooltipMakerAPI(300, 100);
        mission.addDescriptionForNonEndStage(info, 300, 100);
        // Once completed there is no next step, no description line and an empty postfix.
        assertFalse(mission.addNextStepText(info, Color.WHITE, 3));
        assertTrue(info.lines.isEmpty());
        assertEquals("", mission.getPostfixForState());
    }
}
