// Stand-in for the game's repair tracker: a member's combat readiness; not the game's code.
package com.fs.starfarer.api.fleet;

public class RepairTrackerAPI {
    public float cr = 0.7f;

    public float getCR() {
        return cr;
    }
}
