/*
 * Once per new month, lowers the player faction's relations. Luddic Path and Remnants are set to
 * -1, pirates and independents are left alone, and every other non-neutral faction above a floor
 * loses 0.2. When LunaLib is enabled, the floor and an on/off switch are read from its settings;
 * otherwise the floor is -25 and the last stored switch value applies.
 */
package maru.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.impl.campaign.ids.Factions;
import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.util.Misc;

import lunalib.lunaSettings.LunaSettings;

import maru.utils.I18nUtil;
import maru.utils.MaruUtils;

public class AML_DeepblueFactionRelationEffect implements AML_CampaignEffect{

    /**
     * Static, so a value read from LunaLib carries over to later months and other instances.
     * Without LunaLib it keeps its last value, which starts as true.
     */
    static boolean EFFECT_ENABLED = true;
    @Override
    public void advanceInCampaign(float amount, AML_CampaignPlugin.TempCampaignParams param) {
        if (!param.isOneMonthPassed()) return;
        // Floor in percent; -25 becomes -0.25 on the relationship scale compared below.
        int maxfactionrelation_common = -25;
        if (Global.getSettings().getModManager().isModEnabled("lunalib")) {
            EFFECT_ENABLED = LunaSettings.getBoolean(MaruUtils.MOD_ID, "aml_enableFactionRelationEffect");
            maxfactionrelation_common = LunaSettings.getInt(MaruUtils.MOD_ID, "aml_CommonFactionRelationMaxValue");
        }
        if (!EFFECT_ENABLED) return;

        for (FactionAPI faction : Global.getSector().getAllFactions()) {
            if (faction.isNeutralFaction()) continue;
            if (faction.isPlayerFaction()) continue;
            // A continue inside this switch moves on to the next faction, so the listed factions
            // never reach the general reduction below.
            switch (faction.getId()) {
                case Factions.LUDDIC_PATH:
                    Global.getSector().getPlayerFaction().setRelationship(faction.getId(), -1);
                    continue;
                case Factions.PIRATES:
                case Factions.INDEPENDENT:
                    continue;
                case Factions.REMNANTS:
                    Global.getSector().getPlayerFaction().setRelationship(faction.getId(), -1);
                    continue;
            }
            float currLevel = Global.getSector().getPlayerFaction().getRelationship(faction.getId());
            // Example with the default floor: 0.1 drops to -0.1, then to -0.3, and stops there
            // because -0.3 is not above -0.25. Relations therefore end at most 0.2 below the floor
            // and never below -1.
            if (currLevel > maxfactionrelation_common * 0.01f)
                Global.getSector().getPlayerFaction()
                        .setRelationship(
                                faction.getId(), Math.max(-1f, currLevel - 0.2f));
        }

        // The notice is posted every month the effect is enabled, whether or not any relation
        // changed.
        MaruUtils.showMessage(createMessage());
    }

    private MessageIntel createMessage() {
        MessageIntel message =
                new MessageIntel(
                        I18nUtil.getTextString("AML_DeepblueFactionRelationEffect_intel"),
                        Misc.getBasePlayerColor());
        message.setIcon(Global.getSettings().getSpriteName("intel", "AML_DeepblueFactionRelationEffect"));
        message.setSound(BaseIntelPlugin.getSoundMajorPosting());
        return message;
    }
}
