// Stand-in for the game's StarSystemGenerator: its shared random; not the game's code.
package com.fs.starfarer.api.impl.campaign.procgen;

import java.util.Random;

public class StarSystemGenerator {
    public static Random random = new Random();
}
