// Stand-in for the game's MutableFleetStatsAPI; not the game's code.
package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.combat.MutableStat;

public class MutableFleetStatsAPI {
    private final MutableStat fleetwideMaxBurnMod = new MutableStat(0);
    private final MutableStat detectedRangeMod = new MutableStat(0);
    private final MutableStat accelerationMult = new MutableStat(1);

    public MutableStat getFleetwideMaxBurnMod() {
        return fleetwideMaxBurnMod;
    }

    public MutableStat getDetectedRangeMod() {
        return detectedRangeMod;
    }

    public MutableStat getAccelerationMult() {
        return accelerationMult;
    }
}
