// Stand-in for the game's rank and post ids; not the game's code.
package com.fs.starfarer.api.impl.campaign.ids;

public class Ranks {
    public static final String POST_ADMINISTRATOR = "administrator";
    public static final String SPACE_ADMIRAL = "spaceAdmiral";
    public static final String UNKNOWN = "unknown";
}
