// Stand-in for the game's CharacterCreationData: the new game's ships, cargo and scripts, used by the host's new game; not the game's code.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CargoAPI;

import java.util.ArrayList;
import java.util.List;

public class CharacterCreationData {
    public final List<String> startingVariants = new ArrayList<>();
    public final List<Script> scripts = new ArrayList<>();
    private final CargoAPI startingCargo = new CargoAPI();

    public CargoAPI getStartingCargo() {
        return startingCargo;
    }

    public void addScript(Script script) {
        scripts.add(script);
    }
}
