// Stand-in for the game's CharacterDataAPI: the player's ability and hull mod ids; not the game's code.
package com.fs.starfarer.api.campaign;

import java.util.LinkedHashSet;
import java.util.Set;

public class CharacterDataAPI {
    private final Set<String> abilities = new LinkedHashSet<>();
    public final Set<String> hullMods = new LinkedHashSet<>();

    public Set<String> getAbilities() {
        return abilities;
    }

    public void addAbility(String id) {
        abilities.add(id);
    }

    public void addHullMod(String id) {
        hullMods.add(id);
    }
}
