// Stand-in for the game's CommMessageAPI; not the game's code.
package com.fs.starfarer.api.campaign.comm;

public interface CommMessageAPI {
    enum MessageClickAction { INTEL_TAB }
}
