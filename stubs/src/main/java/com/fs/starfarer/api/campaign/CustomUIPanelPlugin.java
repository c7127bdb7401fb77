// Stand-in for the game's CustomUIPanelPlugin: the host advances it each frame; not the game's code.
package com.fs.starfarer.api.campaign;

public interface CustomUIPanelPlugin {
    void advance(float amount);
}
