// Stand-in for the game's EngagementResultAPI; not the game's code.
package com.fs.starfarer.api.combat;

public interface EngagementResultAPI {
}
