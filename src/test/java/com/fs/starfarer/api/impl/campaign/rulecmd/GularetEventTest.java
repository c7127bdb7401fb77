/*
 * Tests the Gularet story commands: AML_GularetEventEntry and AML_GularetEventEntry2 decide when
 * the event is offered, while AML_GularetEvent_First and AML_GularetEvent_Openfactory print each
 * step's texts from keyed strings and set their switches at the end. Entries depend on the
 * location, on having the Deepblue, on event switches and on alpha cores in cargo.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;

import java.util.ArrayList;
import java.util.List;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.Test;

import standin.GameTest;

class GularetEventTest extends GameTest {
    /**
     * Finds the system by name and then the entity by id; get() fails the test if the system is
     * missing.
     */
    private SectorEntityToken at(String system, String id) {
        return sector.getStarSystems().stream().filter(s -> s.getName().equals(system)).findFirst().get().getEntityById(id);
    }

    private static String t(String key) {
        return Global.getSettings().getString("aml", key);
    }

    private List<String> paras() {
        return dialog.getTextPanel().paras;
    }

    /**
     * Expects exactly the keys prefix + step + "_" + i for i from from to to, so step "2" of 1 to
     * 4 expects four lines; from greater than to, as in 1 to 0, expects no text.
     */
    private void assertStep(BaseCommandPlugin command, String prefix, String step, int from, int to) {
        paras().clear();
        assertTrue(rule(command, step));
        List<String> expected = new ArrayList<>();
        for (int i = from; i <= to; i++) expected.add(t(prefix + step + "_" + i));
        assertEquals(expected, paras());
    }

    @Test
    void offersTheEventAtGularetWithTheDeepblue() {
        open(at("Marunana", MaruDataManager.DEEPBLUE_PLANT_ID));
        assertTrue(rule(new AML_GularetEventEntry()));
        assertEquals(List.of(t("AML_GularetEventEntry_text")), paras());
        // The entry stores the option label in global memory for the rule's option text.
        assertEquals(t("AML_GularetEventEntry_option"), sector.getMemoryWithoutUpdate().get("$gularet_event_name"));
        // The second entry is refused until the first event has finished.
        assertFalse(rule(new AML_GularetEventEntry2()));
    }

    @Test
    void refusesTheEventElsewhereWithoutTheDeepblueOrAfterTheFirstEvent() {
        open(at("Tessera", "tessera_prime"));
        assertFalse(rule(new AML_GularetEventEntry()));
        open(at("Marunana", MaruDataManager.DEEPBLUE_PLANT_ID));
        MaruDataManager.setSwitch("aml_guralet_event_first", true);
        assertFalse(rule(new AML_GularetEventEntry()));
        MaruDataManager.setSwitch("aml_guralet_event_first", false);
        fleet.getFleetData().removeFleetMember(MaruDataManager.getDeepblue());
        assertFalse(rule(new AML_GularetEventEntry()));
        // The refused entries print nothing and leave the option label unset.
        assertTrue(paras().isEmpty());
        assertNull(sector.getMemoryWithoutUpdate().get("$gularet_event_name"));
    }

    @Test
    void offersTheSecondEntryAfterTheFirstEventWithAnAlphaCoreUntilTheFactoryOpens() {
        open(at("Marunana", MaruDataManager.DEEPBLUE_PLANT_ID));
        MaruDataManager.setSwitch("aml_guralet_event_first", true);
        assertTrue(rule(new AML_GularetEventEntry2()));
        assertEquals(List.of(t("AML_GularetEventEntry_text")), paras());
        assertEquals(t("AML_GularetEventEntry_option"), sector.getMemoryWithoutUpdate().get("$gularet_event_name"));
        fleet.getCargo().removeCommodity("alpha_core", 1);
        // Removing one alpha core still passes but removing a second fails, so the fleet starts
        // with two and one is enough.
        assertTrue(rule(new AML_GularetEventEntry2()));
        fleet.getCargo().removeCommodity("alpha_core", 1);
        assertFalse(rule(new AML_GularetEventEntry2()));
        fleet.getCargo().addCommodity("alpha_core", 1);
        MaruDataManager.setSwitch("aml_guralet_event_openfactory", true);
        // Once the factory is open the second entry is refused, and it is also refused away from
        // Gularet.
        assertFalse(rule(new AML_GularetEventEntry2()));
        open(at("Tessera", "tessera_prime"));
        MaruDataManager.setSwitch("aml_guralet_event_openfactory", false);
        assertFalse(rule(new AML_GularetEventEntry2()));
    }

    @Test
    void firstMeetingShowsEachStepAndRecordsItsEnd() {
        open(at("Marunana", MaruDataManager.DEEPBLUE_PLANT_ID));
        AML_GularetEvent_First first = new AML_GularetEvent_First();
        assertStep(first, "AML_GularetEvent_First_", "1", 1, 3);
        assertStep(first, "AML_GularetEvent_First_", "2", 1, 4);
        assertStep(first, "AML_GularetEvent_First_", "3", 1, 3);
        assertFalse(MaruDataManager.getSwitch("aml_guralet_event_first"));
        assertStep(first, "AML_GularetEvent_First_", "4", 1, 0);
        // The first-event switch is set only by step 4, which prints no text.
        assertTrue(MaruDataManager.getSwitch("aml_guralet_event_first"));

        MaruDataManager.setVariable("OpenCXGFactory_ref", "ref");
        paras().clear();
        rule(first, "2");
        // When the mission reference is set, step 2 first prints the "$OpenCXGFactory_ref" token
        // and then its first line.
        assertEquals(List.of("$OpenCXGFactory_ref", t("AML_GularetEvent_First_2_1")), paras().subList(0, 2));
    }

    @Test
    void factoryOpeningShowsEachStepAndResumesAfterAnInterruption() {
        open(at("Marunana", MaruDataManager.DEEPBLUE_PLANT_ID));
        AML_GularetEvent_Openfactory open = new AML_GularetEvent_Openfactory();
        String prefix = "AML_GularetEvent_Openfactory_";
        assertStep(open, prefix, "1", 1, 3);
        assertStep(open, prefix, "2", 1, 1);
        assertStep(open, prefix, "3", 1, 4);
        // Step 3 also shows the CXG person in the visual panel.
        assertSame(MaruDataManager.GetOrAddCXGPerson(), dialog.getVisualPanel().shown);
        assertTrue(dialog.visualShown);
        assertStep(open, prefix, "4", 1, 3);
        assertStep(open, prefix, "5", 1, 4);
        assertStep(open, prefix, "6", 1, 2);
        assertFalse(MaruDataManager.getSwitch("aml_guralet_event_openfactory"));
        assertStep(open, prefix, "10", 1, 0);
        // The factory switch is set only by step 10, which prints no text.
        assertTrue(MaruDataManager.getSwitch("aml_guralet_event_openfactory"));
        assertStep(open, prefix, "11", 1, 1);
        assertStep(open, prefix, "1", 4, 6);
    }
}
