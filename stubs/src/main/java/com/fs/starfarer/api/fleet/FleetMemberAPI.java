// Stand-in for the game's FleetMemberAPI: a member's variant and stats, rebuilt when made and when read after setStatUpdateNeeded; not the game's code.
package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;

public class FleetMemberAPI {
    private static int next;
    private final String id = "member" + ++next;
    private final FleetMemberType type;
    private final ShipVariantAPI variant;
    private final RepairTrackerAPI repairTracker = new RepairTrackerAPI();
    private MutableShipStatsAPI stats;
    private boolean statUpdateNeeded;
    private String shipName;
    public boolean mothballed;

    public FleetMemberAPI(FleetMemberType type, ShipVariantAPI variant) {
        this.type = type;
        this.variant = variant;
        shipName = "ISS " + variant.getHullVariantId();
        stats = new MutableShipStatsAPI(variant);
    }

    public String getId() {
        return id;
    }

    public ShipVariantAPI getVariant() {
        return variant;
    }

    public ShipHullSpecAPI getHullSpec() {
        return variant.getHullSpec();
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String name) {
        shipName = name;
    }

    public boolean isMothballed() {
        return mothballed;
    }

    public boolean isFighterWing() {
        return type == FleetMemberType.FIGHTER_WING;
    }

    public boolean isCivilian() {
        return getHullSpec() != null && getHullSpec().getHints().contains(ShipHullSpecAPI.ShipTypeHints.CIVILIAN);
    }

    public float getBaseBuyValue() {
        return getHullSpec().baseValue;
    }

    public float getDeploymentPointsCost() {
        return getStats().getDynamic().getMod("deployment_points_mod").computeEffective(getHullSpec().base.getOrDefault("deploymentPoints", 0f));
    }

    public RepairTrackerAPI getRepairTracker() {
        return repairTracker;
    }

    public void setStatUpdateNeeded(boolean statUpdateNeeded) {
        this.statUpdateNeeded = statUpdateNeeded;
    }

    public MutableShipStatsAPI getStats() {
        if (statUpdateNeeded) {
            statUpdateNeeded = false;
            // This builds a new stats object, so modifiers put on the old one are lost and earlier
            // references keep the old values, unlike the game, where a member keeps one stats
            // object that is updated in place.
            stats = new MutableShipStatsAPI(variant);
        }
        return stats;
    }

    public String toString() {
        return shipName + " (" + variant.getHullVariantId() + ")";
    }
}
