/*
 * A rule condition for the first entry to the event. It passes only when the dialog target's id
 * equals DEEPBLUE_PLANT_ID, getDeepblue is non-null and the aml_guralet_event_first switch is not
 * set. When it passes, it adds the localized entry text to the dialog and stores the option label
 * in global memory as $gularet_event_name.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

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

public class AML_GularetEventEntry extends BaseCommandPlugin {
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        SectorEntityToken entity = dialog.getInteractionTarget();
        // contentEquals compares the id's characters with the constant.
        if(!entity.getId().contentEquals(MaruDataManager.DEEPBLUE_PLANT_ID)) return false;

        if(MaruDataManager.getDeepblue() == null) return false;
        // Once the switch is set this entry stops passing.
        if(MaruDataManager.getSwitch("aml_guralet_event_first")) return false;

        TextPanelAPI text = dialog.getTextPanel();
        text.addPara(I18nUtil.getTextString("AML_GularetEventEntry_text"));
        memoryMap.get(MemKeys.GLOBAL).set("$gularet_event_name", I18nUtil.getTextString("AML_GularetEventEntry_option"), 0f);

        return true;
    }
}
