// Stand-in for the game's PositionAPI: records a component's size and how it was placed; not the game's code.
package com.fs.starfarer.api.ui;

public class PositionAPI {
    public final float width, height;
    public String placed = "";

    public PositionAPI(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public PositionAPI inTL(float x, float y) {
        placed = "TL " + x + "," + y;
        return this;
    }

    public PositionAPI inTR(float x, float y) {
        placed = "TR " + x + "," + y;
        return this;
    }

    public PositionAPI inBMid(float pad) {
        placed = "BMid " + pad;
        return this;
    }

    public PositionAPI rightOfMid(TooltipMakerAPI sibling, float pad) {
        placed = "rightOfMid " + pad;
        return this;
    }
}
