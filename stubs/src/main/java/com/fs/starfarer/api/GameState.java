// Stand-in for the game's GameState; not the game's code.
package com.fs.starfarer.api;

public enum GameState {
    TITLE, CAMPAIGN
}
