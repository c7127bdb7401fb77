// Stand-in for the game's CombatEngineAPI: keeps ships, the player ship, the last frame's time, spawned projectiles
// and status lines, and runs the ships' hull mods each frame; not the game's code.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.combat.listeners.DamageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Vector2f;

public class CombatEngineAPI {
    private final List<ShipAPI> ships = new ArrayList<>();
    public ShipAPI playerShip;
    private float elapsed;
    public final List<String> projectiles = new ArrayList<>();
    public final Map<Object, String> status = new LinkedHashMap<>();

    public List<ShipAPI> getShips() {
        return new ArrayList<>(ships);
    }

    public void addShip(ShipAPI ship) {
        ships.add(ship);
    }

    public ShipAPI getPlayerShip() {
        return playerShip;
    }

    public float getElapsedInLastFrame() {
        return elapsed;
    }

    public void maintainStatusForPlayerShip(Object key, String spriteName, String title, String data, boolean isDebuff) {
        status.put(key, title + ": " + data + (isDebuff ? " (!)" : ""));
    }

    /** The target's damage listeners hear of the hit first and may change it; then its hull drops by the hull damage. */
    public void applyDamage(CombatEntityAPI target, Vector2f point, float damage, DamageType type, float emp,
                            boolean bypassShields, boolean dealsSoftFlux, Object source) {
        ApplyDamageResultAPI result = new ApplyDamageResultAPI(damage);
        if (target instanceof ShipAPI) {
            for (Object listener : new ArrayList<>(((ShipAPI) target).listeners)) {
                if (listener instanceof DamageListener) ((DamageListener) listener).reportDamageApplied(source, target, result);
            }
        }
        target.setHitpoints(Math.max(0, target.getHitpoints() - result.getDamageToHull()));
    }

    public void spawnProjectile(ShipAPI ship, Object weapon, String weaponId, Vector2f point, float angle, Vector2f shipVelocity) {
        projectiles.add(weaponId);
    }

    /** One frame: every hull mod of every ship advances. */
    public void advance(float amount) {
        elapsed = amount;
        for (ShipAPI ship : getShips()) {
            ship.getVariant().getHullModEffects().values().forEach(effect -> effect.advanceInCombat(ship, amount));
        }
    }

    /** A fighter launched by the carrier gets the carrier's hull mods' fighter effects. */
    public void launchFighter(ShipAPI carrier, ShipAPI fighter) {
        addShip(fighter);
        carrier.getVariant().getHullModEffects().forEach((id, effect) -> effect.applyEffectsToFighterSpawnedByShip(fighter, carrier, id));
    }
}
