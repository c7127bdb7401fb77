// Stand-in for the game's faction ids; not the game's code.
package com.fs.starfarer.api.impl.campaign.ids;

public class Factions {
    public static final String PLAYER = "player";
    public static final String PIRATES = "pirates";
    public static final String INDEPENDENT = "independent";
    public static final String LUDDIC_PATH = "luddic_path";
    public static final String REMNANTS = "remnant";
}
