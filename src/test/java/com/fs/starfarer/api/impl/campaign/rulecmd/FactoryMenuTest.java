/*
 * Tests AML_GularetEvent_FactoryMenu at the Deepblue plant. Each "do" action sets its switch, fits
 * its hull mods or modules and reopens the menu. Each entry check answers from switches, CXG
 * experience and the Deepblue's hull mods, and every command refuses when the Deepblue is not in
 * the fleet.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.loading.VariantSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.GameTest;

class FactoryMenuTest extends GameTest {
    /**
     * The order of this list fixes the order in which offered entries are compared.
     */
    private static final List<String> ENTRIES = List.of("event1entry", "CoordinatedManeuverEntry", "event2entry", "event3entry",
            "unlockspitemsurveyentry", "moduleevent1entry", "moduleevent2entry", "unlockcivilianship", "civilianshipentry");
    private ShipVariantAPI variant;

    @BeforeEach
    void openAtGularet() {
        open(sector.getStarSystems().stream().filter(s -> s.getName().equals("Marunana")).findFirst().get()
                .getEntityById(MaruDataManager.DEEPBLUE_PLANT_ID));
        variant = MaruDataManager.getDeepblue().getVariant();
    }

    private boolean menu(String... params) {
        return rule(new AML_GularetEvent_FactoryMenu(), params);
    }

    private void on(String... switches) {
        for (String s : switches) MaruDataManager.setSwitch(s, true);
    }

    /**
     * Adds the difference between the wanted and current experience, which may be negative, so the
     * total becomes exactly xp; then each entry is queried in list order.
     */
    private void assertOffered(long xp, String... offered) {
        MaruDataManager.addCXGXP(xp - MaruDataManager.getCXGXP());
        List<String> got = new ArrayList<>();
        for (String entry : ENTRIES) if (menu(entry)) got.add(entry);
        assertEquals(List.of(offered), got);
    }

    @Test
    void doActionsSetTheirSwitchesFitTheirPartsAndReopenTheMenu() {
        List<String> actions = List.of("dofirstModule", "doevent1", "doevent2", "doevent3", "dounlockcivilianship",
                "domoduleevent1", "domoduleevent2", "doCoordinatedManeuver", "dounlockspitemsurvey");
        for (String action : actions) assertTrue(menu(action));
        assertEquals(Collections.nCopies(actions.size(), "GularetEvent_FactoryMenu"), dialog.fired);
        // Each action also shows the CXG person in the visual panel.
        assertSame(MaruDataManager.GetOrAddCXGPerson(), dialog.getVisualPanel().shown);

        for (String s : List.of("CXG_Factory_firstVisit", "CXG_Factory_DomainProductsEntry", "CXG_Factory_event1", "CXG_Factory_event2",
                "CXG_Factory_event3", "CXG_unlockcivilianship", "CXG_Factory_moduleevent1", "CXG_Factory_moduleevent2", "CXG_Factory_unlockspitemsurvey")) {
            assertTrue(MaruDataManager.getSwitch(s), s);
        }
        for (String mod : List.of("maru_deepblue_sensorarray", "maru_modweaponturret", "maru_deepblue_coordinatedmaneuver")) {
            assertTrue(variant.hasHullMod(mod), mod);
        }
        // The module actions place the center module and a weapon turret on both sides.
        assertEquals("atlas7_unique_center_std", variant.getModuleVariant("SECTION_OTHER_FREE_1").getHullVariantId());
        assertEquals("atlas7_unique_weaponturret_std", variant.getModuleVariant("SECTION_OTHER_LEFT_1").getHullVariantId());
        assertEquals("atlas7_unique_weaponturret_std", variant.getModuleVariant("SECTION_OTHER_RIGHT_1").getHullVariantId());
        // Fitting parts switches the variant's source to REFIT.
        assertEquals(VariantSource.REFIT, variant.source);
        // The text panel gets the civilian unlock line and, because unlockAbility receives a panel
        // here, the ability gain text.
        assertEquals(List.of(Global.getSettings().getString("aml", "AML_unlockcivilianship"),
                "Gained ability: " + Global.getSettings().getAbilitySpec("aml_spitem_survey").getName()), dialog.getTextPanel().paras);
        assertTrue(sector.getCharacterData().getAbilities().contains("aml_spitem_survey"));
        assertNotNull(fleet.getAbility("aml_spitem_survey"));
    }

    @Test
    void entryChecksAnswerFromSwitchesExperienceAndModules() {
        assertOffered(0);
        on("CXG_Factory_DomainProductsEntry");
        assertOffered(0, "event1entry");
        on("CXG_Factory_event1");
        // After event1, 999 experience offers nothing and 1000 offers the coordinated maneuver
        // entry.
        assertOffered(999);
        assertOffered(1000, "CoordinatedManeuverEntry");
        variant.addPermaMod("maru_deepblue_coordinatedmaneuver");
        variant.addPermaMod("maru_modsteplefttop");
        variant.addPermaMod("maru_modsteprighttop");
        // The first module event needs the coordinated maneuver mod, both top step mods and 2000
        // experience.
        assertOffered(2000, "moduleevent1entry");
        on("CXG_Factory_moduleevent1");
        assertOffered(1999);
        assertOffered(2000, "moduleevent2entry");
        variant.removePermaMod("maru_modsteprighttop");
        // Removing the right top step mod hides the second module event even with enough
        // experience.
        assertOffered(2000);
        on("CXG_Factory_moduleevent2");
        assertOffered(2999);
        assertOffered(3000, "event2entry");
        on("CXG_Factory_event2");
        assertOffered(4999, "event3entry");
        // After event2 the event3 entry shows even at 4999, and the survey unlock entry joins it
        // at 5000.
        assertOffered(5000, "event3entry", "unlockspitemsurveyentry");
        on("CXG_Factory_event3", "CXG_Factory_unlockspitemsurvey");
        assertOffered(9999);
        // Civilian conversion unlocks at 10000; once its switch is on, the civilian ship entry is
        // offered instead.
        assertOffered(10000, "unlockcivilianship");
        on("CXG_unlockcivilianship");
        assertOffered(10000, "civilianshipentry");
        // Entry checks only answer and never fire a rule.
        assertTrue(dialog.fired.isEmpty());
    }

    @Test
    void everyCommandRefusesWithoutTheDeepblue() {
        // With the Deepblue gone, each command fires PopulateOptions, prints the no-Deepblue text,
        // shows no visual and leaves hull mods and switches unchanged.
        fleet.getFleetData().removeFleetMember(MaruDataManager.getDeepblue());
        on("CXG_unlockcivilianship");
        assertFalse(menu("civilianshipentry"));
        assertFalse(menu("dofirstModule"));
        assertFalse(menu());
        assertFalse(variant.hasHullMod("maru_deepblue_sensorarray"));
        assertFalse(MaruDataManager.getSwitch("CXG_Factory_firstVisit"));
        assertEquals(List.of("PopulateOptions", "PopulateOptions", "PopulateOptions"), dialog.fired);
        assertEquals(Global.getSettings().getString("aml", "AML_GularetEvent_FactoryMenu_NODB"), dialog.getTextPanel().paras.get(0));
        assertFalse(dialog.visualShown);
    }
}
