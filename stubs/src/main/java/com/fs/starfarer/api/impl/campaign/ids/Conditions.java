// Stand-in for the game's market condition ids; not the game's code.
package com.fs.starfarer.api.impl.campaign.ids;

public class Conditions {
    public static final String POPULATION_3 = "population_3";
    public static final String POPULATION_5 = "population_5";
    public static final String DARK = "dark";
    public static final String COLD = "cold";
    public static final String RUINS_WIDESPREAD = "ruins_widespread";
}
