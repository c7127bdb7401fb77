// Stand-in for the game's Alignment; not the game's code.
package com.fs.starfarer.api.ui;

public enum Alignment {
    MID, TMID
}
