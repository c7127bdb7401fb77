/*
 * Checks the out-of-combat stat effects of the hull mods. Helpers build fleet members with
 * perma-mods, flag them for a stat refresh and read the stats, mostly on a Conquest hull. Fixed
 * bonuses, hull-size tables and bonuses that grow with studied AI cores are compared to exact
 * numbers, with cores added between readings. One test launches fighters from a carrier to read
 * the bonuses they get. Another counts the player's combat ships against maximum CR.
 */
package data.hullmods;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.Map;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.Test;

import standin.Content;
import standin.GameTest;

class HullModStatsTest extends GameTest {
    private static FleetMemberAPI member(String variant, String... mods) {
        FleetMemberAPI member = Content.member(variant);
        for (String id : mods) member.getVariant().addPermaMod(id);
        // Flags the member so its stats are recomputed with the new mods before anyone reads them.
        member.setStatUpdateNeeded(true);
        return member;
    }

    private static MutableShipStatsAPI stats(String... mods) {
        return member("conquest_std", mods).getStats();
    }

    private static float mod(MutableShipStatsAPI stats, String key) {
        return stats.getDynamic().getMod(key).getModifiedValue();
    }

    /**
     * One addAIXP call of amount 1 stores one core.
     */
    private static void cores(String core, int n) {
        while (n-- > 0) MaruDataManager.addAIXP(1, core);
    }

    /** Weighted 1 / 0.5 / 0.25 / 0.1 this adds 4 + 1 + 1 + 1 to a bonus. */
    private static void mixedCores() {
        cores("Alpha", 4);
        cores("Beta", 2);
        cores("Gamma", 4);
        cores("Story", 10);
    }

    @Test
    void fixedBonusesApplyThroughTheirIds() {
        // Each case fits one mod and reads one stat; for example, hpmodule adds 10000 to a base of
        // 3000, and onslaughtarmor adds 600 to 500.
        assertEquals(5000, stats("maru_conquerorflex").getFluxCapacity().getModifiedValue());
        assertEquals(100000, stats("maru_coronal_portal").getFuelMod().computeEffective(0));
        assertEquals(13000, stats("maru_hpmodule").getHullBonus().computeEffective(3000));
        assertEquals(1100, stats("maru_onslaughtarmor").getArmorBonus().computeEffective(500));
        assertEquals(0.5f, stats("maru_MK_astral").getFighterRefitTimeMult().getModifiedValue());
        assertEquals(1200, stats("maru_MK_invictus").getBallisticWeaponRangeBonus().computeEffective(1000));
        assertEquals(2, stats("maru_MK_pegasus").getMissileRoFMult().getModifiedValue());
        assertEquals(2, stats("maru_deepblue_gamecenter").getBaseCRRecoveryRatePercentPerDay().computeEffective(1));
        assertEquals(2, stats("maru_business_flightbay").getDynamic().getMod("replacement_rate_decrease_mult").computeEffective(1));
        assertEquals(0, stats("maru_chassis_storage").getDynamic().getStat("replacement_rate_decrease_mult").getModifiedValue());
        assertEquals(0.1f, stats("maru_reducedexplosion").getDynamic().getStat("explosion_damage_mult").getModifiedValue());
        assertEquals(500, stats("maru_modsubengine").getFuelMod().computeEffective(0));
        assertEquals(50, stats("maru_modstep1").getMaxCrewMod().computeEffective(0));
        // Deployment cost rises from the Deepblue's 60 by each mod's figure. The id is the
        // assertion message, so a failure names the mod.
        Map.of("maru_deepblue_coordinatedmaneuver", 7f, "maru_deepblue_sensorarray", 10f, "maru_modsubengine", 3f, "maru_modstep2", 3f)
                .forEach((id, dp) -> assertEquals(60 + dp, member("atlas7_Deepblue", id).getDeploymentPointsCost(), id));
    }

    @Test
    void civilianAndGantryModsFollowTheHullSize() {
        String[] hulls = {"lasher_std", "hammerhead_std", "ziggurat_std", "conquest_std"};
        // Values are listed in hull order lasher, hammerhead, ziggurat, conquest. civilian2 sets
        // peak CR to 90 down to 60% of base, and the gantry salvage bonus runs from 0.1 up to 0.4.
        float[] peak = {90, 80, 70, 60}, salvage = {0.1f, 0.25f, 0.3f, 0.4f};
        for (int i = 0; i < hulls.length; i++) {
            assertEquals(peak[i], member(hulls[i], "maru_civilian2").getStats().getPeakCRDuration().computeEffective(100), 1e-4, hulls[i]);
            assertEquals(salvage[i], mod(member(hulls[i], "maru_repair_gantry").getStats(), "salvage_value_bonus_ship"), 1e-6, hulls[i]);
        }
        // civilian2 raises monthly supplies by half: 10 → 15.
        assertEquals(15, stats("maru_civilian2").getSuppliesPerMonth().computeEffective(10));
        MutableShipStatsAPI civilian = stats("maru_civilian");
        assertEquals(90, civilian.getFluxDissipation().computeEffective(100), 1e-4);
        assertEquals(200, civilian.getSensorProfile().computeEffective(100));
        assertEquals(70, civilian.getPeakCRDuration().computeEffective(100), 1e-4);
    }

    /**
     * Reads nine stats from one Conquest carrying every core-scaled mod. The array order matches
     * the expected arrays below.
     */
    private static float[] xpScaled() {
        MutableShipStatsAPI s = stats("maru_deepblue_emodule", "maru_deepblue_flexengine", "maru_deepblue_misslemodule", "maru_deepblue_pdmodule",
                "maru_deepblue_autoweapon", "maru_drive_field_stabilizer", "maru_deepblue_explorationmodule", "maruxp");
        return new float[] {mod(s, "electronic_warfare_flat"), s.getHardFluxDissipationFraction().getModifiedValue(),
                s.getMissileMaxSpeedBonus().computeEffective(100), s.getBeamPDWeaponRangeBonus().computeEffective(0),
                mod(s, "large_missile_mod"), s.getSensorProfile().getModifiedValue(), s.getSensorStrength().computeEffective(1),
                s.getFluxCapacity().getModifiedValue(), s.getFluxDissipation().getModifiedValue()};
    }

    @Test
    void coreScaledBonusesGrowWithAiXpUpToTheirCaps() {
        // With no cores these are the base values.
        assertArrayEquals(new float[] {5, 0.2f, 120, 100, -1, 200, 1.5f, 0, 500}, xpScaled(), 1e-4f);
        mixedCores();
        // the weapon OP cut truncates 1.7 to 1; flux 200/100/50/20 and 20/10/5/2 per core
        assertArrayEquals(new float[] {12, 0.27f, 134, 170, -1, 130, 2.2f, 1400, 640}, xpScaled(), 1e-4f);
        // Sixty more Alphas push every bonus to its cap: flux capacity 10000, dissipation 1500 and
        // a weapon OP cut of -4.
        cores("Alpha", 60);
        assertArrayEquals(new float[] {60, 0.5f, 200, 400, -4, 50, 4, 10000, 1500}, xpScaled(), 1e-4f);
    }

    private static MutableShipStatsAPI launch(ShipAPI carrier) {
        // A fresh fighter is launched for each reading so that it reflects the current core count.
        ShipAPI fighter = new ShipAPI(Global.getSettings().getVariant("wasp_wing"), null);
        Global.getCombatEngine().launchFighter(carrier, fighter);
        return fighter.getMutableStats();
    }

    @Test
    void fightersGetFlightbayAndNaviBonusesScaledUpToTheCap() {
        Global.combatEngine = new CombatEngineAPI();
        ShipVariantAPI variant = Global.getSettings().getVariant("atlas7_Deepblue");
        variant.addPermaMod("maru_deepblue_flightbay");
        variant.addPermaMod("maru_deepblue_navimodule");
        ShipAPI carrier = new ShipAPI(variant, null);
        // The carrier itself gets +10% top speed and 5 coordinated-maneuver points.
        assertEquals(110, carrier.getMutableStats().getMaxSpeed().computeEffective(100), 1e-4);
        assertEquals(5, mod(carrier.getMutableStats(), "coord_maneuvers_flat"));

        MutableShipStatsAPI fighter = launch(carrier);
        // flight bay +10% and navi module +5% top speed
        assertEquals(115, fighter.getMaxSpeed().computeEffective(100), 1e-4);
        assertEquals(110, fighter.getAcceleration().computeEffective(100), 1e-4);
        assertEquals(0.9f, fighter.getHullDamageTakenMult().getModifiedValue(), 1e-6);
        assertEquals(1.1f, fighter.getEnergyWeaponDamageMult().getModifiedValue(), 1e-6);
        mixedCores();
        fighter = launch(carrier);
        // The mixed cores weigh 7, so each value moves 1% per weight: speed 115 → 122, damage
        // taken 0.9 → 0.83, damage dealt 1.1 → 1.17.
        assertEquals(122, fighter.getMaxSpeed().computeEffective(100), 1e-4);
        assertEquals(0.83f, fighter.getShieldDamageTakenMult().getModifiedValue(), 1e-6);
        assertEquals(1.17f, fighter.getBallisticWeaponDamageMult().getModifiedValue(), 1e-6);
        // Forty more Alphas reach the caps: speed stops at 155, and the damage multipliers at 0.5
        // and 1.5.
        cores("Alpha", 40);
        fighter = launch(carrier);
        assertEquals(155, fighter.getMaxSpeed().computeEffective(100), 1e-4);
        assertEquals(0.5f, fighter.getArmorDamageTakenMult().getModifiedValue(), 1e-6);
        assertEquals(1.5f, fighter.getMissileWeaponDamageMult().getModifiedValue(), 1e-6);
    }

    private static float maxCr(FleetMemberAPI member) {
        member.setStatUpdateNeeded(true);
        return member.getStats().getMaxCombatReadiness().getModifiedValue();
    }

    @Test
    void maxCrFallsByAFifthPerPlayerCombatShipBeyondTheFirst() {
        FleetMemberAPI deepblue = MaruDataManager.getDeepblue();
        // the Deepblue, the Hammerhead and the Mudskipper count; the Buffalo is civilian
        assertEquals(-0.4f, maxCr(deepblue), 1e-6);
        FleetMemberAPI lasher = Content.member("lasher_std");
        fleet.getFleetData().addFleetMember(lasher);
        assertEquals(-0.6f, maxCr(deepblue), 1e-6);
        // A mothballed ship is not counted.
        lasher.mothballed = true;
        assertEquals(-0.4f, maxCr(deepblue), 1e-6);
        for (FleetMemberAPI m : fleet.getFleetData().getMembersListCopy()) {
            if (m != deepblue) m.getVariant().addPermaMod("maru_civilian2");
        }
        // With every other ship civilian, only the Deepblue counts, so there is no reduction.
        assertEquals(0, maxCr(deepblue), 1e-6);
    }
}
