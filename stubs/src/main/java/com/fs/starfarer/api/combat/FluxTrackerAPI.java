// Stand-in for the game's FluxTrackerAPI: soft and hard flux in plain fields; not the game's code.
package com.fs.starfarer.api.combat;

public class FluxTrackerAPI {
    private float currFlux, hardFlux;
    /**
     * Changes only when set directly, and flux changes never touch it, unlike the game, where it
     * follows the ship's real overload or vent.
     */
    public boolean overloadedOrVenting;

    public boolean isOverloadedOrVenting() {
        return overloadedOrVenting;
    }

    public float getCurrFlux() {
        return currFlux;
    }

    public float getHardFlux() {
        return hardFlux;
    }

    public void setCurrFlux(float flux) {
        currFlux = flux;
    }

    public void setHardFlux(float flux) {
        hardFlux = flux;
    }

    public void increaseFlux(float amount, boolean hardFlux) {
        currFlux += amount;
        if (hardFlux) this.hardFlux += amount;
    }

    public void decreaseFlux(float amount) {
        currFlux = Math.max(0, currFlux - amount);
        hardFlux = Math.min(hardFlux, currFlux);
    }
}
