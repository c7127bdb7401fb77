// Stand-in for the game's BaseCampaignEventListener; not the game's code.
package com.fs.starfarer.api.campaign;

public class BaseCampaignEventListener implements CampaignEventListener {
    public BaseCampaignEventListener(boolean permaRegister) {
    }

    public void reportShownInteractionDialog(InteractionDialogAPI dialog) {
    }
}
