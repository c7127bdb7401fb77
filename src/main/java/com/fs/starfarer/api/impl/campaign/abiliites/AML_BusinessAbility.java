/*
 * An ability that opens an interaction dialog driven by MaruBusinessManageUIPlugin against the
 * player fleet when activated. Its duration hooks apply no effect and release nothing. Its tooltip
 * shows a localized title, a description and the fleet business flow figure read from
 * AML_BusinessEffect.
 */
package com.fs.starfarer.api.impl.campaign.abiliites;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.impl.campaign.abilities.BaseDurationAbility;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import maru.plugins.AML_BusinessEffect;
import maru.ui.MaruBusinessManageUIPlugin;
import maru.utils.I18nUtil;

public class AML_BusinessAbility extends BaseDurationAbility {
    @Override
    protected void activateImpl() {
        // The ability's work happens in this dialog, with the player fleet as its target, so the
        // per-frame and cleanup hooks below have nothing to do.
        Global.getSector().getCampaignUI().showInteractionDialog(new MaruBusinessManageUIPlugin(), Global.getSector().getPlayerFleet());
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

    @Override
    public void createTooltip(TooltipMakerAPI tooltip, boolean expanded) {
        Color gray = Misc.getGrayColor();
        Color highlight = Misc.getHighlightColor();

        LabelAPI title = tooltip.addTitle(I18nUtil.getTextString("BusinessAbility_title"));
        // The title's highlight color is set to gray.
        title.setHighlightColor(gray);
        float pad = 10f;
        tooltip.addPara(I18nUtil.getTextString("BusinessAbility_desc"),pad, highlight);
        // The flow value is turned into a string and passed as the highlighted substitution in the
        // localized paragraph.
        tooltip.addPara(I18nUtil.getTextString("MaruBusinessManageUI_Title_Flow"),pad, highlight,
                AML_BusinessEffect.GetFleetBusinessFlow() + "");
    }

    @Override
    public boolean hasTooltip() {
        return true;
    }

}
