/*
 * Plays a factory-opening dialog one step at a time, with the step string taken from the first
 * rule parameter. Steps 1 to 6 add localized paragraphs, and step 3 also brings up the character
 * portrait. Step 10 marks the event complete with the aml_guralet_event_openfactory switch. Step
 * 11 prints a line and records an interruption in the aml_guralet_event_openfactory_zhongduan
 * switch. Step 1 reads that switch back and prints resume text instead of the first-meeting text,
 * so step 11 changes what a later step 1 shows.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;

public class AML_GularetEvent_Openfactory extends BaseCommandPlugin {
    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        // An empty parameter list throws here before any text is added.
        String step = params.get(0).getString(memoryMap);           // 获取对话步骤 1-2-3-4-5-6...
        TextPanelAPI text = dialog.getTextPanel();

        // Values 7 to 9, and any other unlisted value, match no case: nothing is printed and true
        // is still returned.
        switch(step) {
            case "1":
                // Before step 11 has ever run, paragraphs 1_1 to 1_3 are shown; after it, 1_4 to
                // 1_6 are shown. This command never clears the switch, so the resume text stays
                // for every later step 1.
                if (!MaruDataManager.getSwitch("aml_guralet_event_openfactory_zhongduan")) {
                    // 首次见面剧情
                    text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_1_1"));
                    text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_1_2"));
                    text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_1_3"));
                } else {
                    // 中断剧情
                    text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_1_4"));
                    text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_1_5"));
                    text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_1_6"));
                }
                
                break;
            case "2":
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_2_1"));
                break;
            case "3":
                // 显示肖像图片
                PersonAPI cxg = MaruDataManager.GetOrAddCXGPerson();
                // The portrait first appears at step 3; earlier steps leave the visual panel as it
                // was.
                dialog.getVisualPanel().showPersonInfo(cxg,true);
                dialog.showVisualPanel(); 
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_3_1"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_3_2"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_3_3"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_3_4"));
                break;
            case "4":
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_4_1"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_4_2"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_4_3"));
                break;
            case "5":
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_5_1"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_5_2"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_5_3"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_5_4"));
                break;
            case "6":
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_6_1"));
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_6_2"));
                    break;

            // 结尾
            case "10":
                // Step 10 only sets the completion switch and adds no text. It leaves the
                // interruption switch as it is.
                MaruDataManager.setSwitch("aml_guralet_event_openfactory",true);
                break;
            // 中断分支
            case "11":
                // The interruption text is added first, and the switch set afterwards is what
                // makes the next step 1 choose the resume paragraphs.
                text.addPara(I18nUtil.getTextString("AML_GularetEvent_Openfactory_11_1"));
                MaruDataManager.setSwitch("aml_guralet_event_openfactory_zhongduan",true);
                break;
        }
        return true;
    }
}
