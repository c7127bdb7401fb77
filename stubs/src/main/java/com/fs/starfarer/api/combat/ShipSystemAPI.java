// Stand-in for the game's ShipSystemAPI; not the game's code.
package com.fs.starfarer.api.combat;

public class ShipSystemAPI {
    public float cooldownRemaining;

    public float getCooldownRemaining() {
        return cooldownRemaining;
    }
}
