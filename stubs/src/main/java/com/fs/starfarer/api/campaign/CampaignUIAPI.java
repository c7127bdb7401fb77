// Stand-in for the game's CampaignUIAPI: opens dialogs and records the messages posted; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;

import java.util.ArrayList;
import java.util.List;

public class CampaignUIAPI {
    public final List<MessageIntel> messages = new ArrayList<>();
    public InteractionDialogAPI dialog;

    /** A null plugin stands for the game's own rule-based dialog. Every listener hears of the dialog. */
    public boolean showInteractionDialog(InteractionDialogPlugin plugin, SectorEntityToken target) {
        dialog = new InteractionDialogAPI(plugin, target);
        if (plugin != null) plugin.init(dialog);
        for (CampaignEventListener listener : Global.getSector().getAllListeners()) {
            listener.reportShownInteractionDialog(dialog);
        }
        return true;
    }

    public void addMessage(MessageIntel intel, CommMessageAPI.MessageClickAction action, SectorEntityToken target) {
        messages.add(intel);
    }
}
