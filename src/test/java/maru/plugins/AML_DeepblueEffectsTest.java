/*
 * Tests the effects tied to having the Deepblue in the fleet. At each month change, relations with
 * set factions are pushed down and an intel message is posted. A commission is ended the next day
 * with a notice. With the Deepblue removed, nothing happens. While lunalib is enabled,
 * LunaSettings can switch the relation effect off or change its limit. Without lunalib, the static
 * EFFECT_ENABLED flag is used instead.
 */
package maru.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.impl.campaign.intel.FactionCommissionIntel;

import lunalib.lunaSettings.LunaSettings;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.Test;

import standin.GameTest;

class AML_DeepblueEffectsTest extends GameTest {
    /**
     * Set and levels use this order. Set takes as many values as it is given and leaves the rest
     * unchanged.
     */
    private static final String[] IDS = {"hegemony", "tritachyon", "luddic_church", "luddic_path", "remnant", "pirates", "independent"};

    private void set(float... levels) {
        for (int i = 0; i < levels.length; i++) sector.getPlayerFaction().setRelationship(IDS[i], levels[i]);
    }

    private float[] levels() {
        float[] levels = new float[IDS.length];
        for (int i = 0; i < IDS.length; i++) levels[i] = sector.getPlayerFaction().getRelationship(IDS[i]);
        return levels;
    }

    private long posted(String text) {
        return sector.getCampaignUI().messages.stream().filter(m -> m.text.equals(text)).count();
    }

    private String string(String key) {
        return Global.getSettings().getString("aml", key);
    }

    @Test
    void lowersRelationsOnEachMonthChange() {
        String pressure = string("AML_DeepblueFactionRelationEffect_intel");
        set(0, 0.5f, -0.3f, 0.5f, 0, 0.3f, 0.3f);
        // After 29 days no month has turned yet, so nothing moves.
        host.passDays(29);
        assertArrayEquals(new float[] {0, 0.5f, -0.3f, 0.5f, 0, 0.3f, 0.3f}, levels());
        assertEquals(0, posted(pressure));
        host.passDays(1);
        // On day 30 Hegemony goes from 0 to -0.2 and Tritachyon from 0.5 to 0.3. Luddic Path and
        // Remnant drop to -1. Luddic Church, pirates and independents stay as they were.
        assertArrayEquals(new float[] {-0.2f, 0.3f, -0.3f, -1, -1, 0.3f, 0.3f}, levels(), 1e-6f);
        assertEquals(1, posted(pressure));
        // The 30 daily empty business results plus the one relation intel make 31 messages.
        assertEquals(30, posted(string("MaruBusinessResult_Empty")));
        assertEquals(31, sector.getCampaignUI().messages.size());
    }

    @Test
    void followsTheLunaSettingsOnlyWhileLunaLibIsEnabled() {
        // The LunaSettings key disables the effect, so a full month changes nothing.
        LunaSettings.values.put("aml:aml_enableFactionRelationEffect", "false");
        set(0, 0, -0.3f, 0, 0);
        host.passDays(30);
        assertArrayEquals(new float[] {0, 0, -0.3f, 0, 0, 0, 0}, levels());
        assertEquals(0, posted(string("AML_DeepblueFactionRelationEffect_intel")));

        LunaSettings.values.put("aml:aml_enableFactionRelationEffect", "true");
        // With the effect on and this limit setting, Hegemony moves from -0.3 to -0.5 and
        // Tritachyon from -0.9 to -1.
        LunaSettings.values.put("aml:aml_CommonFactionRelationMaxValue", "-100");
        set(-0.3f, -0.9f);
        host.passDays(30);
        assertEquals(-0.5f, levels()[0], 1e-6f);
        assertEquals(-1, levels()[1]);

        // Once lunalib is no longer enabled, the static flag governs. Hegemony then goes from -0.2
        // to -0.4, while Tritachyon stays at -0.3.
        Global.getSettings().getModManager().enabled.remove("lunalib");
        AML_DeepblueFactionRelationEffect.EFFECT_ENABLED = true;
        set(-0.2f, -0.3f);
        host.passDays(30);
        assertArrayEquals(new float[] {-0.4f, -0.3f}, new float[] {levels()[0], levels()[1]}, 1e-6f);
    }

    @Test
    void endsACommissionTheNextDayWithANotice() {
        FactionAPI hegemony = sector.getFaction("hegemony");
        FactionCommissionIntel commission = new FactionCommissionIntel(hegemony);
        // The commission is registered as a sector script. After one day it is done and removed,
        // and the notice appears on the day after.
        sector.addScript(commission);
        host.passDays(1);
        assertTrue(commission.isDone());
        assertFalse(sector.getScripts().contains(commission));
        host.passDays(1);
        assertEquals(1, posted(string("AML_DeepblueCommissionEffect_intel").replace("%s", hegemony.getDisplayName())));
    }

    @Test
    void doesNothingWithoutTheDeepblue() {
        // With the Deepblue removed, a month passes with no relation change, the commission stays
        // active and no message of any kind is posted.
        fleet.getFleetData().removeFleetMember(MaruDataManager.getDeepblue());
        FactionCommissionIntel commission = new FactionCommissionIntel(sector.getFaction("hegemony"));
        sector.addScript(commission);
        set(0.5f);
        host.passDays(30);
        assertArrayEquals(new float[] {0.5f, 0, 0, 0, 0, 0, 0}, levels());
        assertFalse(commission.isDone());
        assertTrue(sector.getCampaignUI().messages.isEmpty());
    }
}
