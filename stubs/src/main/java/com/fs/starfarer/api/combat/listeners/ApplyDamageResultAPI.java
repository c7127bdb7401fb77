// Stand-in for the game's ApplyDamageResultAPI; not the game's code.
package com.fs.starfarer.api.combat.listeners;

public class ApplyDamageResultAPI {
    private float damageToHull;

    public ApplyDamageResultAPI(float damageToHull) {
        this.damageToHull = damageToHull;
    }

    public float getDamageToHull() {
        return damageToHull;
    }

    public void setDamageToHull(float damage) {
        damageToHull = damage;
    }
}
