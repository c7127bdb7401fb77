// Stand-in for the game's PlanetAPI: a planet or star with its spec; not the game's code.
package com.fs.starfarer.api.campaign;

public class PlanetAPI extends SectorEntityToken {
    private final PlanetSpecAPI spec = new PlanetSpecAPI();
    public final String planetType;
    private final float radius;
    public boolean specApplied;

    public PlanetAPI(String id, String name, String planetType, float radius) {
        super(id, name);
        this.planetType = planetType;
        this.radius = radius;
    }

    public PlanetSpecAPI getSpec() {
        return spec;
    }

    public void applySpecChanges() {
        specApplied = true;
    }

    public float getRadius() {
        return radius;
    }
}
