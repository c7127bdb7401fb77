/*
 * A rule condition for the later entry to the same event. Like AML_GularetEventEntry, it needs the
 * target id to equal DEEPBLUE_PLANT_ID and getDeepblue to be non-null. It also needs
 * aml_guralet_event_first set, aml_guralet_event_openfactory not set and at least one alpha_core
 * in the player's cargo. When all checks pass, it writes the same entry text and
 * $gularet_event_name option label as the first entry.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;

public class AML_GularetEventEntry2 extends BaseCommandPlugin {
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        SectorEntityToken entity = dialog.getInteractionTarget();
        if(!entity.getId().contentEquals(MaruDataManager.DEEPBLUE_PLANT_ID)) return false;

        if(MaruDataManager.getDeepblue() == null) return false;
        // Because this requires the first switch set and the other entry requires it unset, at
        // most one of the two entries can pass at a time.
        if(!MaruDataManager.getSwitch("aml_guralet_event_first")) return false;
        // Once aml_guralet_event_openfactory is set this entry stops passing.
        if(MaruDataManager.getSwitch("aml_guralet_event_openfactory")) return  false;

        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();

        if(playerFleet == null) return false;

        // Counts alpha_core as a RESOURCES cargo item; a count of 0 fails the check.
        float amounts = playerFleet.getCargo().getQuantity(CargoAPI.CargoItemType.RESOURCES,"alpha_core");
        if(amounts < 1) return false;


        TextPanelAPI text = dialog.getTextPanel();
        text.addPara(I18nUtil.getTextString("AML_GularetEventEntry_text"));
        memoryMap.get(MemKeys.GLOBAL).set("$gularet_event_name", I18nUtil.getTextString("AML_GularetEventEntry_option"), 0f);

        return true;
    }
}
