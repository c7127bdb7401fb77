/*
 * Tooltip section that adds a heading and formatted description for each of seven hull mods when
 * the ship's variant has them installed. The sections appear in the fixed order of the checks
 * below, not in the variant's order. Four of them fill their templates with values from
 * MaruGameCenter, MaruAutoRepariArmor, MaruFlexEngine and MaruWeaponOP. The storage, repair-wings
 * and coronal-portal sections pass no values, so their text is shown as written.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

public class MaruDomainModule extends BaseHullMod {

    public MaruDomainModule() {
    }

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {

        // Without a ship or variant, nothing is added.
        if (ship == null) return;
        if (ship.getVariant() == null) return;

        if (ship.getVariant().hasHullMod("maru_deepblue_gamecenter")) {
            // Every section repeats the same steps: a spacer, a centred heading with the mod's
            // display name, then its description template.
            tooltip.addSpacer(10.0F);
            HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_deepblue_gamecenter");
            tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4);
            tooltip.addPara(hullmod.getDescriptionFormat(), 4, Misc.getTextColor(), Misc.getHighlightColor(),
                    MaruGameCenter.CR_RECOVERY_BONUS + "%");
        }

        if (ship.getVariant().hasHullMod("maru_deepblue_autorepairarmor")) {
            tooltip.addSpacer(10.0F);
            HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_deepblue_autorepairarmor");
            tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4);
            tooltip.addPara(hullmod.getDescriptionFormat(), 4, Misc.getTextColor(), Misc.getHighlightColor(),
                    MaruAutoRepariArmor.REPAIRSPEED * 100 + "%");
        }

        if (ship.getVariant().hasHullMod("maru_deepblue_flexengine")) {
            tooltip.addSpacer(10.0F);
            HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_deepblue_flexengine");
            tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4);
            tooltip.addPara(hullmod.getDescriptionFormat(), 4, Misc.getTextColor(), Misc.getHighlightColor(),
                    (int)MaruFlexEngine.FLEXDISSIPATION_BONUS + "",
                    MaruFlexEngine.GetBonus() + "%",
                    MaruFlexEngine.HARD_FLUX_DISSIPATION_PERCENT + "%");
        }

        if (ship.getVariant().hasHullMod("maru_deepblue_autoweapon")) {
            tooltip.addSpacer(10.0F);
            HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_deepblue_autoweapon");
            tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4);
            tooltip.addPara(hullmod.getDescriptionFormat(), 4, Misc.getTextColor(), Misc.getHighlightColor(),
                    ((int)MaruWeaponOP.GetBonus()) + "",
                    (int)MaruWeaponOP.OP_BONUS + "");
        }

        if (ship.getVariant().hasHullMod("maru_chassis_storage")) {
            tooltip.addSpacer(10.0F);
            HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_chassis_storage");
            tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4);
            // No values are passed to this template.
            tooltip.addPara(hullmod.getDescriptionFormat(), 4, Misc.getTextColor(), Misc.getHighlightColor());
        }

        if (ship.getVariant().hasHullMod("maru_modrepairwings")) {
            tooltip.addSpacer(10.0F);
            HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_modrepairwings");
            tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4);
            tooltip.addPara(hullmod.getDescriptionFormat(), 4, Misc.getTextColor(), Misc.getHighlightColor());
        }

        if (ship.getVariant().hasHullMod("maru_coronal_portal")) {
            tooltip.addSpacer(10.0F);
            HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_coronal_portal");
            tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4);
            tooltip.addPara(hullmod.getDescriptionFormat(), 4, Misc.getTextColor(), Misc.getHighlightColor());
        }
    }
}
