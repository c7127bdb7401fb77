// Stand-in for the game's LocationAPI: the entities of a location; not the game's code.
package com.fs.starfarer.api.campaign;

import java.util.ArrayList;
import java.util.List;

public class LocationAPI {
    private final List<SectorEntityToken> entities = new ArrayList<>();

    public List<SectorEntityToken> getAllEntities() {
        return new ArrayList<>(entities);
    }

    public void addEntity(SectorEntityToken entity) {
        entities.add(entity);
        entity.containingLocation = this;
    }
}
