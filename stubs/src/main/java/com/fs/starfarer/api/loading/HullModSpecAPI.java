// Stand-in for the game's HullModSpecAPI: a row of the mod's hull_mods.csv and its script's instance; not the game's code.
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.BaseHullMod;

public class HullModSpecAPI {
    private final String displayName;
    private final String descriptionFormat;
    private final BaseHullMod effect;

    public HullModSpecAPI(String displayName, String descriptionFormat, BaseHullMod effect) {
        this.displayName = displayName;
        this.descriptionFormat = descriptionFormat;
        this.effect = effect;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescriptionFormat() {
        return descriptionFormat;
    }

    public BaseHullMod getEffect() {
        return effect;
    }
}
