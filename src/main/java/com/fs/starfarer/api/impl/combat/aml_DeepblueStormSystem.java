/*
 * Ship system that, while active, fires a salvo of projectiles from the ship's centre in random
 * directions and drains flux with each shot. apply adds up frame time and, every 0.05 s, raises
 * EFFECT for one pass. That pass spawns loop projectiles, taken from the per-type counters in a
 * fixed priority order. unapply resets the timer and refills those counters from MaruDataManager
 * core counts, so each activation fires the salvo loaded by the previous unapply. Before any
 * unapply, only the single DB projectile is queued.
 */
package com.fs.starfarer.api.impl.combat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript;
import com.fs.starfarer.api.util.Misc;

import java.util.Random;

import maru.utils.MaruDataManager;

import org.lwjgl.util.vector.Vector2f;

public class aml_DeepblueStormSystem extends BaseShipSystemScript {
    /**
     * Base system range, scaled by the ship's system-range bonus in getSystemRange and used as the
     * search radius of the closest-enemy lookup in apply.
     */
    public static final float RANGE = 2000f;
    @Override
    public float getSystemRange(ShipAPI ship) {
            return ship.getMutableStats().getSystemRangeBonus().computeEffective(RANGE);
    }

    /**
     * True for exactly one spawn pass per firing tick: the tick block flips it on and the spawn
     * block flips it back off at its end.
     */
    private boolean EFFECT = false;
    private float TIMER_FOR_PROJECT = 0.0f;
    /**
     * Number of firing ticks so far this activation. Ticks stop once it reaches
     * TOTAL_BULLET_AMOUNT, even though each tick may fire several shots.
     */
    private int BULLET_TIME = 0;
    /**
     * Sum of all per-type counters, set by unapply. It limits the tick count and sizes the
     * per-tick shot count.
     */
    private int TOTAL_BULLET_AMOUNT = 1;
    /**
     * Remaining shots per projectile type. Each is decremented as it fires, and a tick that finds
     * every counter at zero spawns nothing.
     */
    private int DB_BULLET_AMOUNT = 1;
    private int A_BULLET_AMOUNT = 0;
    private int B_BULLET_AMOUNT = 0;
    private int G_BULLET_AMOUNT = 0;
    private int S_BULLET_AMOUNT = 0;

    Random ran = new Random();

        @Override
        public void apply(MutableShipStatsAPI stats, String id, ShipSystemStatsScript.State state, float effectLevel) {
            if (!(stats.getEntity() instanceof ShipAPI)) {
                return;
            }
            if(Global.getCombatEngine()==null)return;
            ShipAPI ship = (ShipAPI) stats.getEntity();

            // Time accumulates on every frame, including frames where no tick fires.
            TIMER_FOR_PROJECT+=Global.getCombatEngine().getElapsedInLastFrame();
            float interval = 0.05f;
            // spread bullets over several per tick so the whole salvo fits within about 3 seconds
            int loop=1;
            // Finds the smallest loop with TOTAL*0.05/loop under 3. With TOTAL 111
            // (1+10+20+30+50), 5.55 is not under 3, so loop becomes 2, giving 2.775.
            while(TOTAL_BULLET_AMOUNT*interval/loop>=3f){
                loop++;
            }

            // The timer is reset to zero instead of reduced by the interval, so at most one tick
            // happens per frame and any time past 0.05 s is dropped.
            if(TIMER_FOR_PROJECT>=interval&&BULLET_TIME<TOTAL_BULLET_AMOUNT){
                EFFECT = !EFFECT;
                TIMER_FOR_PROJECT = 0f;
                BULLET_TIME++;
            }

            if (EFFECT) {
                // Look up the closest enemy ship within system range (result is not used)
                CombatEngineAPI engine = Global.getCombatEngine();
                Misc.findClosestShipEnemyOf(ship, ship.getLocation(), ShipAPI.HullSize.FRIGATE, getSystemRange(ship), true);
                Vector2f point = ship.getLocation();

                // Each iteration takes one shot from the first non-empty counter in the order S,
                // G, B, A, DB, so the DB shot comes last. Flux removed per shot is 10, 50, 100,
                // 200 and 2500 respectively.
                for(int i= 0;i<loop;i++) {
                    if (S_BULLET_AMOUNT > 0) {
                        engine.spawnProjectile(ship,
                                null,
                                "flarelauncher3",
                                point,
                                ran.nextFloat() * 360f,
                                null);
                        ship.getFluxTracker().decreaseFlux(10f);
                        S_BULLET_AMOUNT--;
                    } else if (G_BULLET_AMOUNT > 0) {
                        engine.spawnProjectile(ship,
                                null,
                                "aml_dbstorm_g",
                                point,
                                ran.nextFloat() * 360f,
                                null);
                        ship.getFluxTracker().decreaseFlux(50f);
                        G_BULLET_AMOUNT--;
                    } else if (B_BULLET_AMOUNT > 0) {
                        engine.spawnProjectile(ship,
                                null,
                                "aml_dbstorm_b",
                                point,
                                ran.nextFloat() * 360f,
                                null);
                        ship.getFluxTracker().decreaseFlux(100f);
                        B_BULLET_AMOUNT--;
                    } else if (A_BULLET_AMOUNT > 0) {
                        engine.spawnProjectile(ship,
                                null,
                                "aml_dbstorm_a",
                                point,
                                ran.nextFloat() * 360f,
                                null);
                        ship.getFluxTracker().decreaseFlux(200f);
                        A_BULLET_AMOUNT--;
                    } else if (DB_BULLET_AMOUNT > 0) {
                        engine.spawnProjectile(ship,
                                null,
                                "aml_dbstorm_db",
                                point,
                                ran.nextFloat() * 360f,
                                null);
                        ship.getFluxTracker().decreaseFlux(2500f);
                        DB_BULLET_AMOUNT--;
                    }
                }

                // Clearing here keeps later frames from firing until the timer crosses the
                // interval again.
                EFFECT = !EFFECT;
            }
        }

        /**
         * Upper limits on how many shots of each type unapply will queue, whatever the core counts
         * are.
         */
        public static int MAXCOREAMOUNT_A = 10;
        public static int MAXCOREAMOUNT_B = 20;
        public static int MAXCOREAMOUNT_G = 30;
        public static int MAXCOREAMOUNT_S = 50;

    @Override
    public void unapply(MutableShipStatsAPI stats, String id) {
            // Resetting the tick count and timer here makes the next activation start from zero.
            TIMER_FOR_PROJECT = 0f;
            BULLET_TIME =0;
            DB_BULLET_AMOUNT = 1;
            // Each count is the core count clamped to its cap; for example, 14 Alpha cores give 10
            // A shots.
            A_BULLET_AMOUNT = Math.min(MAXCOREAMOUNT_A, MaruDataManager.getAIXPCoreCount("Alpha"));
            B_BULLET_AMOUNT = Math.min(MAXCOREAMOUNT_B, MaruDataManager.getAIXPCoreCount("Beta"));
            G_BULLET_AMOUNT = Math.min(MAXCOREAMOUNT_G, MaruDataManager.getAIXPCoreCount("Gamma"));
            S_BULLET_AMOUNT = Math.min(MAXCOREAMOUNT_S, MaruDataManager.getAIXPCoreCount("Story"));

            TOTAL_BULLET_AMOUNT = DB_BULLET_AMOUNT + A_BULLET_AMOUNT + B_BULLET_AMOUNT + G_BULLET_AMOUNT + S_BULLET_AMOUNT;
    }


    @Override
    public ShipSystemStatsScript.StatusData getStatusData(int index, ShipSystemStatsScript.State state, float effectLevel) {
        // Returning null shows no status text for this system.
        return null;
    }

}
