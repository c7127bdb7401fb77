/*
 * Exercises the Deepblue hull mods in a fresh combat engine. Helpers build ships from variants
 * with extra mods, attach modules to a parent, deal energy damage and read stats. Each test
 * advances the engine in one-second steps so the mods' per-frame effects run. Checks cover armour
 * and hull repair, range and speed buffs that depend on distance and ship type, repair shared by
 * repair wings, damage and flux passed from a module to its parent, the killing-blow marker and
 * the player status lines.
 */
package data.hullmods;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.combat.listeners.DamageListener;

import java.util.ArrayList;
import java.util.List;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Content;
import standin.GameTest;

class HullModCombatTest extends GameTest {
    private CombatEngineAPI engine;

    @BeforeEach
    void combat() {
        engine = Global.combatEngine = new CombatEngineAPI();
    }

    /**
     * Mods are added to the member's variant before the ship is built, so the ship starts with
     * them.
     */
    private ShipAPI ship(String variantId, String... mods) {
        var member = Content.member(variantId);
        for (String mod : mods) member.getVariant().addMod(mod);
        ShipAPI ship = new ShipAPI(member.getVariant(), member);
        engine.addShip(ship);
        return ship;
    }

    /**
     * A module uses the empty module variant and has no fleet member. It is linked both ways,
     * through its parent field and the parent's module list, before it joins the engine.
     */
    private ShipAPI module(ShipAPI parent, String... mods) {
        var variant = Global.getSettings().getVariant("atlas7_unique_empty_std");
        for (String mod : mods) variant.addMod(mod);
        ShipAPI module = new ShipAPI(variant, null);
        module.parent = parent;
        parent.modules.add(module);
        engine.addShip(module);
        return module;
    }

    private void hit(ShipAPI ship, float damage) {
        engine.applyDamage(ship, null, damage, DamageType.ENERGY, 0, false, false, null);
    }

    /**
     * These stat helpers read the effective value on a base of 100, so 140 means +40%.
     */
    private static int range(ShipAPI ship) {
        return Math.round(ship.getMutableStats().getBallisticWeaponRangeBonus().computeEffective(100));
    }

    private static int accel(ShipAPI ship) {
        return Math.round(ship.getMutableStats().getAcceleration().computeEffective(100));
    }

    /**
     * The combat hull repair is the maximum fraction times the rate, so it is 0 if either stat is
     * 0.
     */
    private static float repair(ShipAPI ship) {
        return ship.getMutableStats().getMaxCombatHullRepairFraction().getModifiedValue()
                * ship.getMutableStats().getHullCombatRepairRatePercentPerSecond().getModifiedValue();
    }

    @Test
    void deepblueRepairsAndBoostsAlliesInCombat() {
        ShipAPI db = ship("atlas7_Deepblue", "maru_deepblue_autorepairarmor", "maru_deepblue_sensorarray", "maru_modrepairwings");
        module(db, "maru_db_centersystem");
        ShipAPI buffalo = ship("buffalomk1_db");
        // A zeroed armour cell and a damaged Buffalo give the one-second repair something to heal.
        db.getArmorGrid().setArmorValue(1, 2, 0);
        buffalo.setHitpoints(1000);
        engine.advance(1);
        assertEquals(0.3f, db.getArmorGrid().getGrid()[1][2], 1e-5f); // 150 per cell x 0.2% a second
        assertEquals(1006, buffalo.getHitpoints(), 1e-3f); // 3000 x 0.2% a second
        assertEquals(140, range(buffalo));
        assertEquals(0, repair(db));
        // No player ship is set, so the centre system posts no status line.
        assertTrue(engine.status.isEmpty());
    }

    @Test
    void repairsShipAndModulesButNotWhileOverloadedOrVenting() {
        ShipAPI db = ship("atlas7_Deepblue", "maru_deepblue_autorepairarmor");
        ShipAPI module = module(db);
        for (ShipAPI ship : List.of(db, module)) {
            ship.setHitpoints(500);
            ship.getArmorGrid().setArmorValue(0, 0, 0);
        }
        engine.advance(1);
        assertEquals(0.2f, repair(db));
        assertEquals(0.2f, repair(module));
        // Overload or venting on the parent stops the armour repair: the cell stays at the 0.3
        // from the first second. It also clears the repair stat on both the ship and its module.
        db.getFluxTracker().overloadedOrVenting = true;
        engine.advance(1);
        assertEquals(0.3f, db.getArmorGrid().getGrid()[0][0], 1e-5f);
        assertEquals(0, repair(db));
        assertEquals(0, repair(module));
    }

    @Test
    void boostsCivilianAlliesAndFightersWithTheProximityBonusInRange() {
        ShipAPI db = ship("atlas7_Deepblue", "maru_deepblue_sensorarray", "maru_deepblue_coordinatedmaneuver");
        ShipAPI module = module(db), near = ship("buffalomk1_db"), far = ship("aml_hammer_std", "maru_civilian2");
        ShipAPI warship = ship("aml_hammer_std"), enemy = ship("buffalomk1_db");
        ShipAPI fighter = new ShipAPI(new ShipVariantAPI("wasp_wing", new ShipHullSpecAPI("wasp", "Wasp", "Fighter", ShipAPI.HullSize.FIGHTER, 0)), null);
        engine.launchFighter(db, fighter);
        enemy.owner = 1;
        near.setCollisionRadius(100);
        far.setCollisionRadius(100);
        // At 2100 the Buffalo is in the array's reach and gets 140. At 2101, like the far
        // civilian, it gets only the civilian 120, while the Deepblue, a warship, an enemy and a
        // fighter stay at 100.
        near.getLocation().set(2100, 0);
        far.getLocation().set(0, 2101);
        engine.advance(1);
        assertEquals(140, range(near));
        assertEquals(140, range(module));
        assertEquals(120, range(far));
        for (ShipAPI ship : List.of(db, warship, enemy, fighter)) assertEquals(100, range(ship));
        // Coordinated maneuver gives +20% acceleration and +10% top speed to civilians at either
        // distance and to fighters, but not to warships, enemies or the Deepblue.
        for (ShipAPI ship : List.of(near, far, fighter)) {
            assertEquals(120, accel(ship));
            assertEquals(110, Math.round(ship.getMutableStats().getMaxSpeed().computeEffective(100)));
        }
        for (ShipAPI ship : List.of(db, warship, enemy)) assertEquals(100, accel(ship));
        near.getLocation().set(2101, 0);
        engine.advance(1);
        assertEquals(120, range(near));
        // a second array out of its reach leaves the bonus of an ally in range of the first
        ship("atlas7_Deepblue", "maru_deepblue_sensorarray").getLocation().set(-5000, 0);
        near.getLocation().set(2100, 0);
        engine.advance(1);
        assertEquals(140, range(near));
    }

    @Test
    void repairWingsShareTheRepairAmongDamagedAlliesInRange() {
        ShipAPI db = ship("atlas7_Deepblue", "maru_modrepairwings");
        ShipAPI hammer = ship("aml_hammer_std"), buffalo = ship("buffalomk1_db"), full = ship("aml_lasher_std");
        ShipAPI far = ship("aml_hammer_std"), drone = ship("aml_lasher_std"), enemy = ship("aml_hammer_std");
        // Drones, enemies, the Deepblue itself, a ship 1501 away and an undamaged ship all get no
        // share.
        drone.drone = true;
        enemy.owner = 1;
        far.getLocation().set(1501, 0);
        for (ShipAPI ship : List.of(db, hammer, far, drone, enemy)) ship.setHitpoints(1000);
        // One point short of full: its half-share of 3 is capped, so it ends at exactly 3000.
        buffalo.setHitpoints(2999);
        engine.advance(1);
        assertEquals(1003, hammer.getHitpoints(), 1e-3f); // 3000 x 0.2% a second, shared by two
        assertEquals(3000, buffalo.getHitpoints());
        for (ShipAPI ship : List.of(db, far, drone, enemy)) assertEquals(1000, ship.getHitpoints());
    }

    @Test
    void moduleHandsHullDamageAndFluxToItsLivingParent() {
        ShipAPI db = ship("atlas7_Deepblue");
        ShipAPI module = module(db, "maru_linkdamage", "maru_linkflux");
        // After two steps the module is back at 1000 hitpoints. Its 300 hard flux ends on the
        // parent as soft flux, no hard flux is left on either ship, and only one listener is
        // registered despite the two advances.
        module.getFluxTracker().increaseFlux(300, true);
        module.setHitpoints(400);
        for (int i = 0; i < 2; i++) engine.advance(1);
        assertEquals(1000, module.getHitpoints());
        assertEquals(1, module.listeners.size());
        assertEquals(300, db.getFluxTracker().getCurrFlux());
        assertEquals(0, db.getFluxTracker().getHardFlux() + module.getFluxTracker().getCurrFlux() + module.getFluxTracker().getHardFlux());
        // Hull damage to the module goes to the living parent (20000 → 19600), and the module
        // stays at 1000.
        hit(module, 400);
        assertEquals(1000, module.getHitpoints());
        assertEquals(19600, db.getHitpoints());
        db.setHitpoints(100);
        hit(module, 400);
        assertEquals(0, db.getHitpoints());
        // Once the parent is dead and the engine has advanced, damage stays on the module: 1000 →
        // 600.
        engine.advance(1);
        hit(module, 400);
        assertEquals(600, module.getHitpoints());
    }

    @Test
    void killingBlowIsReappliedDoubledOnceThenTheMarkerIsConsumed() {
        ShipAPI module = module(ship("atlas7_Deepblue"), "maru_reducedexplosion");
        engine.advance(1);
        List<Float> hits = new ArrayList<>();
        module.addListener((DamageListener) (source, target, hit) -> hits.add(hit.getDamageToHull()));
        for (float damage : new float[] {300, 300, 50, 300}) {
            // Only the 300 hits reset hitpoints to 100, so that they are lethal.
            if (damage > 50) module.setHitpoints(100);
            hit(module, damage);
        }
        // Trace: the first lethal 300 reports 600 then 300, the second reports 300 alone, the 50
        // reports 50, and the last lethal 300 reports 600 then 300 again.
        assertEquals(List.of(600f, 300f, 300f, 50f, 600f, 300f), hits);
    }

    @Test
    void playerShipStatusShowsCappedCoreCountsAndTheCentreCooldown() {
        ShipAPI db = ship("atlas7_Deepblue");
        ShipAPI center = module(db, "maru_db_centersystem");
        // Eleven Alpha cores are shown as 10 because the display count is capped.
        for (int i = 0; i < 11; i++) MaruDataManager.addAIXP(1, "Alpha");
        MaruDataManager.addAIXP(1, "Story");
        engine.playerShip = db;
        engine.advance(1);
        String title = s("AML_DB_CENTER_SYSTEMINFO1") + ": ";
        assertEquals(s("AML_DBSTORM_COMBATINFO") + ": 10/0/0/1", engine.status.get(MaruXP.INFO1));
        assertEquals(title + s("AML_DB_CENTER_SYSTEMINFO2"), engine.status.get(Maru_DB_CenterSystem.INFO2));
        // A 2.7 s cooldown shows as "2s" with the "(!)" marker.
        center.getSystem().cooldownRemaining = 2.7f;
        engine.advance(1);
        assertEquals(title + s("AML_DB_CENTER_SYSTEMINFO3") + "2s (!)", engine.status.get(Maru_DB_CenterSystem.INFO2));
    }

    private static String s(String key) {
        return Global.getSettings().getString("aml", key);
    }
}
