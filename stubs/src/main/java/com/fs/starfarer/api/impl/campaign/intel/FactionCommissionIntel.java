// Stand-in for the game's FactionCommissionIntel: the player's commission with a faction, held until ended; not the game's code.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.FactionAPI;

public class FactionCommissionIntel implements EveryFrameScript {
    public final FactionAPI faction;
    private boolean ended;

    public FactionCommissionIntel(FactionAPI faction) {
        this.faction = faction;
    }

    public void endMission() {
        ended = true;
    }

    public boolean isDone() {
        return ended;
    }

    public boolean runWhilePaused() {
        return false;
    }

    public void advance(float amount) {
    }
}
