// Stand-in for the game's industry ids; not the game's code.
package com.fs.starfarer.api.impl.campaign.ids;

public class Industries {
    public static final String POPULATION = "population";
    public static final String SPACEPORT = "spaceport";
    public static final String MEGAPORT = "megaport";
    public static final String TECHMINING = "techmining";
    public static final String ORBITALWORKS = "orbitalworks";
    public static final String WAYSTATION = "waystation";
}
