// Stand-in for the game's AbilitySpecAPI: a row of the mod's abilities.csv; not the game's code.
package com.fs.starfarer.api.loading;

public class AbilitySpecAPI {
    public final String id;
    private final String name;
    public final String pluginClass;

    public AbilitySpecAPI(String id, String name, String pluginClass) {
        this.id = id;
        this.name = name;
        this.pluginClass = pluginClass;
    }

    public String getName() {
        return name;
    }
}
