/*
 * Tests the special-item survey ability on GameTest's fleet and sector. Each test unlocks the
 * ability through MaruUtils, activates it, moves time through the host, and reads the campaign UI
 * messages and fleet stat modifiers. Together they check which entities a use reveals, that a use
 * ends by itself, and that hyperspace blocks activation.
 */
package com.fs.starfarer.api.impl.campaign.abiliites;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;
import com.fs.starfarer.api.impl.campaign.abilities.BaseDurationAbility;

import java.util.List;

import maru.utils.MaruUtils;

import org.junit.jupiter.api.Test;

import standin.GameTest;

class SpecialItemSurveyAbilityTest extends GameTest {
    /**
     * Unlocking with a null text panel grants the ability without printing gain text; the instance
     * is then fetched from the fleet.
     */
    private BaseDurationAbility survey() {
        MaruUtils.unlockAbility(null, "aml_spitem_survey");
        return fleet.getAbility("aml_spitem_survey");
    }

    private SectorEntityToken add(String name, String type, float x, float y) {
        SectorEntityToken e = ((StarSystemAPI) fleet.getContainingLocation()).addCustomEntity(name, name, type, "neutral");
        e.getLocation().set(x, y);
        return e;
    }

    /**
     * Expected report text is the first title part, the entity name, the second title part and a
     * distance with compass direction, e.g. "500.0[NE]".
     */
    private String found(String name, String where) {
        String title = "AML_SpecialItemSurveyAbility_intel_title";
        return Global.getSettings().getString("aml", title) + name + Global.getSettings().getString("aml", title + "2") + where;
    }

    /**
     * Only messages with the discovered-entity icon count as survey reports.
     */
    private List<String> reports() {
        return sector.getCampaignUI().messages.stream()
                .filter(m -> m.icon.equals(Global.getSettings().getSpriteName("intel", "discovered_entity"))).map(m -> m.text).toList();
    }

    /** Max burn (of 10), detected range bonus and acceleration multiplier. */
    private List<Float> fleetModifiers() {
        MutableFleetStatsAPI stats = fleet.getStats();
        return List.of(stats.getFleetwideMaxBurnMod().computeEffective(10),
                stats.getDetectedRangeMod().getModifiedValue(), stats.getAccelerationMult().getModifiedValue());
    }

    @Test
    void revealsTheListedEntitiesOncePerActivation() {
        // With the fleet at the origin, the probe at (300, 400) and the tap at (-300, -400) both
        // lie 500 units away (a 3-4-5 triangle), NE and SW.
        fleet.getLocation().set(0, 0);
        SectorEntityToken probe = add("Probe", "derelict_probe", 300, 400);
        SectorEntityToken tap = add("Tap", "coronal_tap", -300, -400);
        // The inactive gate lies only 50 units away but is not a listed type, so it must stay
        // undiscovered.
        SectorEntityToken gate = add("Gate", "inactive_gate", 30, 40);
        // The tap's market starts hidden so the test can see the survey unhide it and mark it
        // SEEN.
        tap.setMarket(new MarketAPI("tap_market", "Tap", 1));
        tap.getMarket().hidden = true;
        BaseDurationAbility survey = survey();
        survey.activate();
        host.passDays(2);
        assertEquals(List.of(found("Probe", "500.0[NE]"), found("Tap", "500.0[SW]")), reports());
        for (SectorEntityToken e : List.of(probe, tap)) {
            assertTrue(e.discoverable && e.getCustomEntitySpec().discoverable);
            assertEquals(1000000f, e.sensorStrength);
            assertEquals(1000000f, e.getDetectedRangeMod().getModifiedValue());
        }
        assertEquals(MarketAPI.SurveyLevel.SEEN, tap.getMarket().surveyLevel);
        assertFalse(tap.getMarket().hidden);
        assertFalse(gate.discoverable || gate.getCustomEntitySpec().discoverable);
        assertEquals(0f, gate.sensorStrength);
        // the use has ended by itself and left no fleet modifier
        assertFalse(survey.isActive());
        // Baseline values: burn 10 of 10, detected range bonus 0 and acceleration multiplier 1.
        assertEquals(List.of(10f, 0f, 1f), fleetModifiers());

        survey.activate();
        host.passDays(1);
        // The second use reports both entities again, giving 2 + 2 = 4 messages, so reports are
        // not deduplicated across uses.
        assertEquals(4, reports().size());
    }

    @Test
    void staysOutOfHyperspaceAndScalesTheFleetModifiersWithLevel() {
        BaseDurationAbility survey = survey();
        // Activation is refused both mid-transition and inside hyperspace, so the ability is still
        // inactive after both tries.
        fleet.inHyperspaceTransition = true;
        survey.activate();
        fleet.inHyperspaceTransition = false;
        fleet.inHyperspace = true;
        survey.activate();
        assertFalse(survey.isActive());

        fleet.inHyperspace = false;
        survey.activate();
        // After 5 seconds at full level, burn is 0, detected range is +5000 and acceleration is
        // x2.5.
        survey.advance(5f);
        assertEquals(List.of(0f, 5000f, 2.5f), fleetModifiers());
        survey.deactivate();
        assertEquals(List.of(10f, 0f, 1f), fleetModifiers());
        // Nothing listed is placed in this test, so the use produces no reports.
        assertTrue(reports().isEmpty());
    }
}
