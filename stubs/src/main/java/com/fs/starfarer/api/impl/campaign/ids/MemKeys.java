// Stand-in for the game's memory keys; not the game's code.
package com.fs.starfarer.api.impl.campaign.ids;

public class MemKeys {
    public static final String GLOBAL = "global";
}
