// Stand-in for the game's ShipSystemStatsScript: its nested types; not the game's code.
package com.fs.starfarer.api.plugins;

public interface ShipSystemStatsScript {
    enum State { IN, ACTIVE, OUT, IDLE }

    class StatusData {
    }
}
