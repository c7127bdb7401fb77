// Stand-in for the game's IntervalUtil; not the game's code.
package com.fs.starfarer.api.util;

public class IntervalUtil {
    public final float min, max;

    public IntervalUtil(float min, float max) {
        this.min = min;
        this.max = max;
    }
}
