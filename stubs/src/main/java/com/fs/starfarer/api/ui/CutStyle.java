// Stand-in for the game's CutStyle; not the game's code.
package com.fs.starfarer.api.ui;

public enum CutStyle {
    ALL
}
