// Stand-in for the game's ShipHullSpecAPI: host content with base stat values by name; not the game's code.
package com.fs.starfarer.api.combat;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipHullSpecAPI {
    public enum ShipTypeHints { UNIQUE, CIVILIAN }

    private final String hullId;
    private final String hullName;
    private final String designation;
    public final ShipAPI.HullSize hullSize;
    public final float baseValue;
    private final EnumSet<ShipTypeHints> hints = EnumSet.noneOf(ShipTypeHints.class);
    /**
     * This map is empty until callers fill it, while the game loads its hulls' base values from
     * its ship data.
     */
    public final Map<String, Float> base = new HashMap<>();

    public ShipHullSpecAPI(String hullId, String hullName, String designation, ShipAPI.HullSize hullSize, float baseValue, ShipTypeHints... hints) {
        this.hullId = hullId;
        this.hullName = hullName;
        this.designation = designation;
        this.hullSize = hullSize;
        this.baseValue = baseValue;
        this.hints.addAll(List.of(hints));
    }

    public String getHullId() {
        return hullId;
    }

    public String getHullName() {
        return hullName;
    }

    public String getHullNameWithDashClass() {
        return hullName + "-class";
    }

    public String getDesignation() {
        return designation;
    }

    public EnumSet<ShipTypeHints> getHints() {
        return hints;
    }
}
