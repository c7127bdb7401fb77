// Stand-in for the game's EveryFrameScript: the host calls advance each frame; not the game's code.
package com.fs.starfarer.api;

public interface EveryFrameScript {
    boolean isDone();

    boolean runWhilePaused();

    void advance(float amount);
}
