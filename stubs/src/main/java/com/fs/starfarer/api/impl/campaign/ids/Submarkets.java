// Stand-in for the game's submarket ids; not the game's code.
package com.fs.starfarer.api.impl.campaign.ids;

public class Submarkets {
    public static final String SUBMARKET_OPEN = "open_market";
    public static final String SUBMARKET_BLACK = "black_market";
    public static final String SUBMARKET_STORAGE = "storage";
}
