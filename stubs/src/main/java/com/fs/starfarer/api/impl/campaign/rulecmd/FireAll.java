// Stand-in for the game's FireAll: the rules engine is not rebuilt, so the trigger is recorded on the dialog; not the game's code.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import java.util.Map;

public class FireAll {
    public static boolean fire(String ruleId, InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap, String trigger) {
        dialog.fired.add(trigger);
        return true;
    }
}
