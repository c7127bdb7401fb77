// Stand-in for the game's AddRemoveCommodity: its gain texts; not the game's code.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.TextPanelAPI;

public class AddRemoveCommodity {
    public static void addCommodityGainText(String commodityId, int quantity, TextPanelAPI text) {
        text.addPara("Gained " + quantity + " " + Global.getSettings().getCommoditySpec(commodityId).getName());
    }

    public static void addAbilityGainText(String abilityId, TextPanelAPI text) {
        text.addPara("Gained ability: " + Global.getSettings().getAbilitySpec(abilityId).getName());
    }
}
