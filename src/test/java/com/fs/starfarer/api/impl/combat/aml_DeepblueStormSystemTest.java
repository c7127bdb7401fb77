/*
 * Drives the Deepblue storm ship system frame by frame in a fresh combat engine, checking which
 * projectiles it spawns and what flux each costs. The ship starts at 100000 flux so the drains are
 * easy to read. frames() advances the engine and then calls apply in the ACTIVE state. Stored AI
 * cores, added through the XP manager, decide the mix of rounds fired after unapply.
 */
package com.fs.starfarer.api.impl.combat;

import static java.util.Collections.frequency;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;

import java.util.List;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.GameTest;

class aml_DeepblueStormSystemTest extends GameTest {
    private final aml_DeepblueStormSystem system = new aml_DeepblueStormSystem();
    private CombatEngineAPI engine;
    private ShipAPI ship;

    @BeforeEach
    void launch() {
        Global.combatEngine = engine = new CombatEngineAPI();
        ship = new ShipAPI(Global.getSettings().getVariant("atlas7_Deepblue"), MaruDataManager.getDeepblue());
        engine.addShip(ship);
        ship.getFluxTracker().setCurrFlux(100000);
    }

    private void frames(int n, float amount) {
        for (int i = 0; i < n; i++) {
            engine.advance(amount);
            system.apply(ship.getMutableStats(), "storm", State.ACTIVE, 1f);
        }
    }

    private void add(String core, int times) {
        // One addAIXP call stores one core of the given kind.
        for (int i = 0; i < times; i++) MaruDataManager.addAIXP(100, core);
    }

    @Test
    void firesOneRoundPerStoredCoreAndTheDeepblueRound() {
        add("Alpha", 2);
        add("Beta", 1);
        add("Gamma", 1);
        add("Story", 1);
        // While active, the first frames fire only the Deepblue round, which costs 2500 flux
        // (100000 → 97500).
        frames(3, 0.05f);
        assertEquals(List.of("aml_dbstorm_db"), engine.projectiles);
        assertEquals(97500, ship.getFluxTracker().getCurrFlux());

        system.unapply(ship.getMutableStats(), "storm");
        engine.projectiles.clear();
        // After unapply, the first 0.025 s frame fires nothing and the second fires, so rounds
        // come on a 0.05 s tick.
        frames(1, 0.025f);
        assertTrue(engine.projectiles.isEmpty());
        frames(1, 0.025f);
        assertEquals(1, engine.projectiles.size());
        frames(10, 0.05f);
        // The order is flare (Story), gamma, beta, two alphas, then the Deepblue round. Flux: 10 +
        // 50 + 100 + 2×200 + 2500 = 3060.
        assertEquals(List.of("flarelauncher3", "aml_dbstorm_g", "aml_dbstorm_b", "aml_dbstorm_a", "aml_dbstorm_a", "aml_dbstorm_db"), engine.projectiles);
        assertEquals(97500 - 3060, ship.getFluxTracker().getCurrFlux());
    }

    @Test
    void capsEachKindAndFiresSeveralRoundsPerTickForLargeCounts() {
        // Every count here is above its cap: Alpha is capped at 10, Beta at 20, Gamma at 30 and
        // Story at 50.
        add("Alpha", 12);
        add("Beta", 21);
        add("Gamma", 30);
        add("Story", 55);
        system.unapply(ship.getMutableStats(), "storm");
        frames(1, 0.05f);
        assertEquals(2, engine.projectiles.size());
        frames(100, 0.05f);
        // 111 = 50 + 30 + 20 + 10 capped cores + 1 Deepblue round, several per tick.
        assertEquals(111, engine.projectiles.size());
        assertEquals(50, frequency(engine.projectiles, "flarelauncher3"));
        assertEquals(30, frequency(engine.projectiles, "aml_dbstorm_g"));
        assertEquals(20, frequency(engine.projectiles, "aml_dbstorm_b"));
        assertEquals(10, frequency(engine.projectiles, "aml_dbstorm_a"));
        // 50x10 + 30x50 + 20x100 + 10x200 + 2500
        assertEquals(100000 - 8500, ship.getFluxTracker().getCurrFlux());
    }
}
