// Stand-in for the game's ArmorGridAPI: a 3 x 3 grid of cells, full at the start; not the game's code.
package com.fs.starfarer.api.combat;

import java.util.Arrays;

public class ArmorGridAPI {
    private final float maxArmorInCell;
    private final float[][] grid = new float[3][3];

    public ArmorGridAPI(float maxArmorInCell) {
        this.maxArmorInCell = maxArmorInCell;
        for (float[] column : grid) Arrays.fill(column, maxArmorInCell);
    }

    public float[][] getGrid() {
        return grid;
    }

    public float getMaxArmorInCell() {
        return maxArmorInCell;
    }

    public void setArmorValue(int x, int y, float value) {
        grid[x][y] = value;
    }
}
