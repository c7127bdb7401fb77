// Stand-in for the game's Script; not the game's code.
package com.fs.starfarer.api;

public interface Script {
    void run();
}
