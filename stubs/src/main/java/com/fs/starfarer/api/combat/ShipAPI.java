// Stand-in for the game's ShipAPI: a ship in combat built from its variant, with its stats, flux, armour and modules; not the game's code.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ShipAPI extends CombatEntityAPI {
    public enum HullSize { FIGHTER, FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP }

    private static int next;
    private final String id = "ship" + ++next;
    private final ShipVariantAPI variant;
    private final FleetMemberAPI member;
    private final HullSize hullSize;
    private final MutableShipStatsAPI stats;
    private final float maxHitpoints;
    private final ArmorGridAPI armorGrid;
    private final FluxTrackerAPI fluxTracker = new FluxTrackerAPI();
    private final ShipSystemAPI system = new ShipSystemAPI();
    public final List<Object> listeners = new ArrayList<>();
    public final List<ShipAPI> modules = new ArrayList<>();
    public ShipAPI parent;
    public int owner, afterimages;
    public boolean drone;
    public float currentCR = 0.7f;

    /** Hull points and armour per cell come from the hull's base values after the hull mods' bonuses. */
    public ShipAPI(ShipVariantAPI variant, FleetMemberAPI member) {
        // Only the hull mods' applyEffectsBeforeShipCreation runs here, through the stats built
        // below, and no hook gets the finished ship, unlike the game, which also runs
        // applyEffectsAfterShipCreation. A missing hull falls back to 1000 hitpoints and 100
        // armour.
        this.variant = variant;
        this.member = member;
        ShipHullSpecAPI hull = variant.getHullSpec();
        hullSize = hull == null ? HullSize.FRIGATE : hull.hullSize;
        stats = new MutableShipStatsAPI(variant);
        stats.entity = this;
        maxHitpoints = stats.getHullBonus().computeEffective(hull == null ? 1000f : hull.base.getOrDefault("hitpoints", 1000f));
        setHitpoints(maxHitpoints);
        armorGrid = new ArmorGridAPI(stats.getArmorBonus().computeEffective(hull == null ? 100f : hull.base.getOrDefault("armor", 100f)) / 10f);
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

    public FleetMemberAPI getFleetMember() {
        return member;
    }

    public String getFleetMemberId() {
        return member == null ? null : member.getId();
    }

    public HullSize getHullSize() {
        return hullSize;
    }

    public MutableShipStatsAPI getMutableStats() {
        return stats;
    }

    public float getMaxHitpoints() {
        return maxHitpoints;
    }

    public boolean isAlive() {
        return getHitpoints() > 0;
    }

    public ArmorGridAPI getArmorGrid() {
        return armorGrid;
    }

    public FluxTrackerAPI getFluxTracker() {
        return fluxTracker;
    }

    public ShipSystemAPI getSystem() {
        return system;
    }

    public ShipAPI getParentStation() {
        return parent;
    }

    public List<ShipAPI> getChildModulesCopy() {
        return new ArrayList<>(modules);
    }

    public int getOwner() {
        return owner;
    }

    public boolean isFighter() {
        return hullSize == HullSize.FIGHTER;
    }

    public boolean isDrone() {
        return drone;
    }

    public float getCurrentCR() {
        return currentCR;
    }

    public boolean hasListener(Object listener) {
        return listeners.contains(listener);
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void addAfterimage(Color color, float locX, float locY, float velX, float velY, float maxJitter, float in, float dur, float out,
                              boolean additive, boolean combineWithSpriteColor, boolean aboveShip) {
        // This only counts calls and ignores every argument, while the game draws the afterimage.
        afterimages++;
    }
}
