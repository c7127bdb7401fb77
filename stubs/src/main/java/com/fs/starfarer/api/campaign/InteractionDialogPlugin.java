// Stand-in for the game's InteractionDialogPlugin; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.EngagementResultAPI;

import java.util.Map;

public interface InteractionDialogPlugin {
    void init(InteractionDialogAPI dialog);

    void optionSelected(String optionText, Object optionData);

    void optionMousedOver(String optionText, Object optionData);

    void advance(float amount);

    void backFromEngagement(EngagementResultAPI battleResult);

    Object getContext();

    Map<String, MemoryAPI> getMemoryMap();
}
