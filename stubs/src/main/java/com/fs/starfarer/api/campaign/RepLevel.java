// Stand-in for the game's RepLevel: levels by plain lower thresholds, ordered from worst to best; not the game's code.
package com.fs.starfarer.api.campaign;

public enum RepLevel {
    VENGEFUL(-1f), HOSTILE(-0.75f), INHOSPITABLE(-0.5f), SUSPICIOUS(-0.25f), NEUTRAL(-0.1f), FAVORABLE(0.1f), FRIENDLY(0.5f);

    private final float min;

    RepLevel(float min) {
        this.min = min;
    }

    public static RepLevel from(float value) {
        RepLevel level = VENGEFUL;
        for (RepLevel l : values()) {
            if (value >= l.min) level = l;
        }
        return level;
    }

    public boolean isAtWorst(RepLevel level) {
        return ordinal() >= level.ordinal();
    }
}
