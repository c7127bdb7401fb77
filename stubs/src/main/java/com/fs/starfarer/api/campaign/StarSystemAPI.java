// Stand-in for the game's StarSystemAPI: a system's star, entities and hyperspace location; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.impl.campaign.DerelictShipEntityPlugin;

import java.awt.Color;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.lwjgl.util.vector.Vector2f;

public class StarSystemAPI extends LocationAPI {
    private final String name;
    private final Vector2f location = new Vector2f();
    private PlanetAPI star;
    public final Set<String> tags = new HashSet<>();
    public Color lightColor;
    public boolean hyperspaceJumpPoints;

    public StarSystemAPI(String name) {
        this.name = name;
    }

    public String getId() {
        return name.toLowerCase();
    }

    public String getName() {
        return name;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    /** The system's location in hyperspace. */
    public Vector2f getLocation() {
        return location;
    }

    public PlanetAPI getStar() {
        return star;
    }

    /**
     * Only the id, type and radius are used; the corona size, solar wind, flare and CR loss values
     * do not create any corona as in the game.
     */
    public PlanetAPI initStar(String id, String type, float radius, float coronaSize, float windBurnLevel, float flareProbability, float crLossMult) {
        star = new PlanetAPI(id, name, type, radius);
        addEntity(star);
        return star;
    }

    public void setLightColor(Color color) {
        lightColor = color;
    }

    public PlanetAPI addPlanet(String id, SectorEntityToken focus, String name, String type, float angle, float radius, float orbitRadius, float orbitDays) {
        PlanetAPI planet = new PlanetAPI(id, name, type, radius);
        addEntity(planet);
        planet.setCircularOrbit(focus, angle, orbitRadius, orbitDays);
        return planet;
    }

    public SectorEntityToken addCustomEntity(String id, String name, String type, String factionId) {
        return addCustomEntity(id, name, type, factionId, null);
    }

    /** A derelict's data as pluginParams gives the entity a DerelictShipEntityPlugin. */
    public SectorEntityToken addCustomEntity(String id, String name, String type, String factionId, Object pluginParams) {
        SectorEntityToken entity = new SectorEntityToken(id, name != null ? name : type);
        entity.type = type;
        entity.setFaction(factionId);
        entity.customEntitySpec = new CustomEntitySpecAPI();
        if (pluginParams instanceof DerelictShipEntityPlugin.DerelictShipData) {
            entity.customPlugin = new DerelictShipEntityPlugin((DerelictShipEntityPlugin.DerelictShipData) pluginParams);
        }
        addEntity(entity);
        return entity;
    }

    public SectorEntityToken addRingBand(SectorEntityToken focus, String category, String key, float bandWidthInTexture, int bandIndex, Color color, float bandWidthInEngine, float middleRadius, float orbitDays) {
        return addBand("ring_band", focus, middleRadius, orbitDays);
    }

    /**
     * Adds a single band entity at the middle radius and min orbit days; the asteroid count, width
     * and max orbit days are ignored, while the game spawns the asteroids.
     */
    public SectorEntityToken addAsteroidBelt(SectorEntityToken focus, int numAsteroids, float orbitRadius, float width, float minOrbitDays, float maxOrbitDays) {
        return addBand("asteroid_belt", focus, orbitRadius, minOrbitDays);
    }

    private SectorEntityToken addBand(String type, SectorEntityToken focus, float radius, float days) {
        SectorEntityToken band = new SectorEntityToken(null, type);
        band.type = type;
        addEntity(band);
        band.setCircularOrbit(focus, 0, radius, days);
        return band;
    }

    public SectorEntityToken getEntityById(String id) {
        for (SectorEntityToken entity : getAllEntities()) {
            if (Objects.equals(entity.getId(), id)) return entity;
        }
        return null;
    }

    public void autogenerateHyperspaceJumpPoints(boolean generateEntrancesAtGasGiants, boolean generateFringeJumpPoint) {
        // Only sets the flag; no jump point entities are created, unlike the game.
        hyperspaceJumpPoints = true;
    }

    public String toString() {
        return name;
    }
}
