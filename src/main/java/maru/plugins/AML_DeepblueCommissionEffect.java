/*
 * Once per new day, if the player holds a commission, ends the first FactionCommissionIntel found
 * among the sector's scripts and posts a notice naming the commissioning faction.
 */
package maru.plugins;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;
import com.fs.starfarer.api.impl.campaign.intel.FactionCommissionIntel;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import maru.utils.I18nUtil;
import maru.utils.MaruUtils;

public class AML_DeepblueCommissionEffect implements AML_CampaignEffect{
    @Override
    public void advanceInCampaign(float amount, AML_CampaignPlugin.TempCampaignParams param) {
        // 非每日检测
        if (!param.isOneDayPassed()) return;

        // 获取委托阵营
        FactionAPI commissionedFaction = Misc.getCommissionFaction();
        // The notice is posted whenever a commission faction is found, even if no commission
        // script was present to end.
        if (commissionedFaction != null) {
            // 删除委托任务
            if (Global.getSector().hasScript(FactionCommissionIntel.class)) {
                // Only the first matching script is ended; the break stops the scan there.
                for (EveryFrameScript iscript : Global.getSector().getScripts()) {
                    if (iscript instanceof FactionCommissionIntel) {
                        FactionCommissionIntel fMission = (FactionCommissionIntel) iscript;
                        fMission.endMission();
                        break;
                    }
                }
            }

            // 通知玩家
            MaruUtils.showMessage(createMessage(commissionedFaction));
        }
    }

    /**
     * Builds the notice in the faction's own color, with its display name highlighted and the
     * major posting sound.
     */
    private MessageIntel createMessage(FactionAPI faction) {
        MessageIntel message =
        new MessageIntel(
                I18nUtil.getTextString("AML_DeepblueCommissionEffect_intel"),
                faction.getColor(),
                new String[] {faction.getDisplayName()},
                new Color[]{Misc.getHighlightColor()}
        );
        message.setIcon(Global.getSettings().getSpriteName("intel", "AML_DeepblueFactionRelationEffect"));
        message.setSound(BaseIntelPlugin.getSoundMajorPosting());
        return message;
    }
}
