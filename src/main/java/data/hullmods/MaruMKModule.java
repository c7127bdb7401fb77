/*
 * Adds a tooltip section for each of seven hull mods the ship's variant carries, always in the
 * same order. Each section has a spacer, a heading with that mod's display name, and the mod's
 * description format. Most sections fill in values read from the owning class's static constants.
 * The class applies no stat effects of its own.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

public class MaruMKModule extends BaseHullMod {

	@Override
	public void addPostDescriptionSection(TooltipMakerAPI tooltip,ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
		// Returns with no sections when there is no ship or variant.
		if (ship == null || ship.getVariant() == null) return;
		if(ship.getVariant().hasHullMod("maru_hpmodule")){
		//maru_hpmodule
				tooltip.addSpacer(10f);
		// Reads the spec so the heading and text come from the mod's own display name and
		// description format.
		HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_hpmodule");
		tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4f);
		// The three values must match the placeholder order in the format string, and they repeat
		// MaruHPModule's description parameters 0 to 2.
		tooltip.addPara(hullmod.getDescriptionFormat(), 4f, Misc.getTextColor(), Misc.getHighlightColor(),
				
				"" + (int)MaruHPModule.HULL_BONUS,
				"" + Math.round((1 - MaruHPModule.DMOD_EFFECT_MULT) * 100f) + "%",
				"" + (int)MaruHPModule.DMOD_AVOID_CHANCE + "%"
		);
		}
		// The value shown is the static MaruConquerorFlex.FLEXBONUS, cast to int.
		if (ship.getVariant().hasHullMod("maru_conquerorflex")) {
			//原生锁死，不在mod文本里改，故占位
			tooltip.addSpacer(10f);
			HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_conquerorflex");
			tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4f);
			tooltip.addPara(hullmod.getDescriptionFormat(), 4f, Misc.getTextColor(), Misc.getHighlightColor(),
					"" + (int)MaruConquerorFlex.FLEXBONUS
			);
		}
		//maru_onslaughtarmor
		if (ship.getVariant().hasHullMod("maru_onslaughtarmor")) {
			//原生锁死，不在mod文本里改，故占位
			tooltip.addSpacer(10f);
			HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_onslaughtarmor");
			tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4f);
			tooltip.addPara(hullmod.getDescriptionFormat(), 4f, Misc.getTextColor(), Misc.getHighlightColor(),
					"" + (int)MaruOnslaughtArmor.ARMORBONUS
			);
		}
		//maru_paragonshield
		if (ship.getVariant().hasHullMod("maru_paragonshield")) {
			//原生锁死，不在mod文本里改，故占位
			tooltip.addSpacer(10f);
			HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_paragonshield");
			tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4f);
			// A literal "20%" is passed here rather than a value read from a class.
			tooltip.addPara(hullmod.getDescriptionFormat(), 4f, Misc.getTextColor(), Misc.getHighlightColor(),
					"20%"
			);
		}
		//maru_MK_astral
		if (ship.getVariant().hasHullMod("maru_MK_astral")) {
			//原生锁死，不在mod文本里改，故占位
			tooltip.addSpacer(10f);
			HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_MK_astral");
			tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4f);
			// OP_BONUS is 0.5, so this shows "50%", the same constant MaruMK_astral uses to halve
			// fighter refit time.
			tooltip.addPara(hullmod.getDescriptionFormat(), 4f, Misc.getTextColor(), Misc.getHighlightColor(),
					Math.round(MaruMK_astral.OP_BONUS * 100f) + "%"
			);
		}
		//maru_MK_invictus
		if (ship.getVariant().hasHullMod("maru_MK_invictus")) {
			//原生锁死，不在mod文本里改，故占位
			tooltip.addSpacer(10f);
			HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_MK_invictus");
			tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4f);
			// Shows MaruMK_invictus.BONUS as the integer 200.
			tooltip.addPara(hullmod.getDescriptionFormat(), 4f, Misc.getTextColor(), Misc.getHighlightColor(),
					"" + (int)MaruMK_invictus.BONUS
			);
		}
		//maru_MK_pegasus
		if (ship.getVariant().hasHullMod("maru_MK_pegasus")) {
			//原生锁死，不在mod文本里改，故占位
			tooltip.addSpacer(10f);
			HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_MK_pegasus");
			tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4f);
			// Shows MaruMK_pegasus.BONUS as "100%".
			tooltip.addPara(hullmod.getDescriptionFormat(), 4f, Misc.getTextColor(), Misc.getHighlightColor(),
					(int)MaruMK_pegasus.BONUS + "%"
			);
		}
		//maru_MK_ziggurat
		if (ship.getVariant().hasHullMod("maru_MK_ziggurat")) {
			//原生锁死，不在mod文本里改，故占位
			tooltip.addSpacer(10f);
			HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_MK_ziggurat");
			tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4f);
			// No highlight values are passed, so the format is shown without substitutions.
			tooltip.addPara(hullmod.getDescriptionFormat(), 4f, Misc.getTextColor()
			);
		}

	}
}
