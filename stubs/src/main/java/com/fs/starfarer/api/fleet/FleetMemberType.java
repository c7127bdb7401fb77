// Stand-in for the game's FleetMemberType; not the game's code.
package com.fs.starfarer.api.fleet;

public enum FleetMemberType {
    SHIP, FIGHTER_WING
}
