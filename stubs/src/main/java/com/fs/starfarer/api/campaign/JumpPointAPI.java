// Stand-in for the game's JumpPointAPI; not the game's code.
package com.fs.starfarer.api.campaign;

public class JumpPointAPI extends SectorEntityToken {
    public PlanetAPI relatedPlanet;
    public boolean wormholeVisual;

    public JumpPointAPI(String id, String name) {
        super(id, name);
    }

    public void setRelatedPlanet(PlanetAPI planet) {
        relatedPlanet = planet;
    }

    public void setStandardWormholeToHyperspaceVisual() {
        wormholeVisual = true;
    }
}
