/*
 * Prints one step of a first-meeting dialog, chosen by the first rule parameter, "1" to "4". Steps
 * 1 to 3 add localized paragraphs, while step 4 adds none and only sets the
 * aml_guralet_event_first switch. No step counter is kept, so the step that runs depends only on
 * the parameter passed in.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;

public class AML_GularetEvent_First extends BaseCommandPlugin {
    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        // An empty parameter list throws here, before anything is printed.
        String step = params.get(0).getString(memoryMap);         // 获取对话步骤 1-2-3-4
        TextPanelAPI text = dialog.getTextPanel();

        // 如果有工厂地图标记变量，输出其引用文本
        if (MaruDataManager.getVariable("OpenCXGFactory_ref") != null) {
            // This check runs on every step, including 4. Whenever the variable is set, the
            // literal text "$OpenCXGFactory_ref" is added ahead of the step's own paragraphs.
            text.addPara("$OpenCXGFactory_ref");
        }

        // A value other than 1 to 4 matches no case, so nothing is printed and true is still
        // returned.
        switch(step) {
            case "1":
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_1_1"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_1_2"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_1_3"));
                break;
            case "2":
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_2_1"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_2_2"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_2_3"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_2_4"));
                break;
            case "3":
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_3_1"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_3_2"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_First_3_3"));
                break;
            case "4":
                // Step 4 closes the event and adds no text.
                MaruDataManager.setSwitch("aml_guralet_event_first",true);
                break;
        }
        return true;
    }
}
