// Stand-in for the game's BaseIntelPlugin: its sound ids; not the game's code.
package com.fs.starfarer.api.impl.campaign.intel;

public class BaseIntelPlugin {
    public static String getSoundMajorPosting() {
        return "ui_intel_major_posted";
    }

    public static String getSoundMinorMessage() {
        return "ui_intel_minor_message";
    }
}
