// Stand-in for the game's SectorEntityToken: an entity's state in plain fields; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.MutableStat;

import org.lwjgl.util.vector.Vector2f;

public class SectorEntityToken {
    public enum VisibilityLevel { NONE, COMPOSITION_DETAILS }

    private final String id;
    private final String name;
    public String type;
    public String factionId;
    public LocationAPI containingLocation;
    public CustomEntitySpecAPI customEntitySpec;
    public CustomCampaignEntityPlugin customPlugin;
    public OrbitAPI orbit;
    public VisibilityLevel visibility = VisibilityLevel.COMPOSITION_DETAILS;
    public float sensorStrength;
    public boolean discoverable;
    public String interactionImage, customDescriptionId;
    private final Vector2f location = new Vector2f();
    private final MemoryAPI memory = new MemoryAPI();
    private final MutableStat detectedRangeMod = new MutableStat(0);
    private MarketAPI market;

    public SectorEntityToken(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCustomEntityType() {
        return type;
    }

    public Vector2f getLocation() {
        return location;
    }

    public LocationAPI getContainingLocation() {
        return containingLocation;
    }

    public boolean isInCurrentLocation() {
        CampaignFleetAPI fleet = Global.getSector().getPlayerFleet();
        return fleet != null && containingLocation == fleet.getContainingLocation();
    }

    public VisibilityLevel getVisibilityLevelToPlayerFleet() {
        // Returns the stored field, which defaults to COMPOSITION_DETAILS; the game works this
        // level out from sensor detection of the player fleet.
        return visibility;
    }

    public MarketAPI getMarket() {
        return market;
    }

    public void setMarket(MarketAPI market) {
        this.market = market;
    }

    public CustomEntitySpecAPI getCustomEntitySpec() {
        return customEntitySpec;
    }

    public CustomCampaignEntityPlugin getCustomPlugin() {
        return customPlugin;
    }

    public void setSensorStrength(float strength) {
        sensorStrength = strength;
    }

    public void setDiscoverable(boolean discoverable) {
        this.discoverable = discoverable;
    }

    public MutableStat getDetectedRangeMod() {
        return detectedRangeMod;
    }

    /** An entity whose faction was never set belongs to the neutral faction, as in the game. */
    public FactionAPI getFaction() {
        return Global.getSector().getFaction(factionId == null ? "neutral" : factionId);
    }

    public void setFaction(String factionId) {
        this.factionId = factionId;
    }

    public MemoryAPI getMemoryWithoutUpdate() {
        return memory;
    }

    /** Places the entity on the orbit's circle at its starting angle; the host does not move it. */
    public void setOrbit(OrbitAPI orbit) {
        this.orbit = orbit;
        double angle = Math.toRadians(orbit.angle);
        Vector2f focus = orbit.focus.getLocation();
        location.set(focus.x + orbit.radius * (float) Math.cos(angle), focus.y + orbit.radius * (float) Math.sin(angle));
    }

    public void setCircularOrbit(SectorEntityToken focus, float angle, float orbitRadius, float orbitDays) {
        setOrbit(new OrbitAPI(focus, angle, orbitRadius, orbitDays));
    }

    public void setCircularOrbitPointingDown(SectorEntityToken focus, float angle, float orbitRadius, float orbitDays) {
        // Same as setCircularOrbit here, so the entity's facing is not turned toward the focus as
        // the game does.
        setCircularOrbit(focus, angle, orbitRadius, orbitDays);
    }

    public void setInteractionImage(String category, String key) {
        interactionImage = category + "/" + key;
    }

    public void setCustomDescriptionId(String id) {
        customDescriptionId = id;
    }

    public String toString() {
        return name + " [" + id + "]";
    }
}
