// Stand-in for the game's commodity ids; not the game's code.
package com.fs.starfarer.api.impl.campaign.ids;

public class Commodities {
    public static final String HEAVY_MACHINERY = "heavy_machinery";
    public static final String SUPPLIES = "supplies";
}
