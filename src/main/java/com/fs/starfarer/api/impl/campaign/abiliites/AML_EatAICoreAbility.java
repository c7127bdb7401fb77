package com.fs.starfarer.api.impl.campaign.abiliites;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.impl.campaign.abilities.BaseDurationAbility;

import maru.ui.MaruEatCoreUIPlugin;

/**
 * Campaign ability whose only action is opening the AI core study dialog for the player fleet.
 */
public class AML_EatAICoreAbility extends BaseDurationAbility {
    @Override
    protected void activateImpl() {
        Global.getSector().getCampaignUI().showInteractionDialog(new MaruEatCoreUIPlugin(), Global.getSector().getPlayerFleet());
    }

    @Override
    protected void applyEffect(float amount, float level) {

    }

    @Override
    protected void deactivateImpl() {

    }

    @Override
    protected void cleanupImpl() {

    }
}
