// Stand-in for the game's CampaignEventListener: the host reports each dialog shown; not the game's code.
package com.fs.starfarer.api.campaign;

public interface CampaignEventListener {
    void reportShownInteractionDialog(InteractionDialogAPI dialog);
}
