/*
 * Hull mod for DeepBlue hulls that adds a flat electronic warfare bonus and multiplies both
 * electronic warfare penalty entries by 0. The bonus from GetBonus grows with AI core counts and
 * is capped at 60. The mod cannot be combined with the ecm hull mod.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

public class MaruEModule extends BaseHullMod {

	//EWペナルティ無効
	public static final float EW_PENALTY_MULT = 0f;

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// The bonus uses the core counts at the time the ship's stats are built.
		stats.getDynamic().getMod("electronic_warfare_flat").modifyFlat(id, GetBonus());
		stats.getDynamic().getStat("electronic_warfare_penalty_mult").modifyMult(id, EW_PENALTY_MULT);
		stats.getDynamic().getMod("electronic_warfare_penalty_mod").modifyMult(id, EW_PENALTY_MULT);
	}

	private float GetBonus(){
		//基礎5
		float bonus = 5f;
		//コア数ボーナス
		bonus += MaruDataManager.getAIXPCoreCount("Alpha") *1f;
		bonus += MaruDataManager.getAIXPCoreCount("Beta") *0.5f;
		bonus += MaruDataManager.getAIXPCoreCount("Gamma") *0.25f;
		bonus += MaruDataManager.getAIXPCoreCount("Story") *0.1f;

		// For example, 10 Alpha, 20 Beta, 30 Gamma and 50 Story cores give 5 + 10 + 10 + 7.5 + 5 =
		// 37.5, which the description shows as 37% after the int cast.
		if(bonus>60f)bonus=60f;

		return bonus;
	}
	
	public String getDescriptionParam(int index, HullSize hullSize) {

		if (index == 0) return ((int)(GetBonus())) + "%";
		// The cap is fixed text and must match the 60 used in GetBonus.
		if (index == 1) return "60%";
		return null;
	}

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
		if (!MaruUtils.isDeepBlue(ship)) return false;
		if (ship.getVariant().getHullMods().contains("ecm")) return false;
		return true;
	}
	
	@Override
	public String getUnapplicableReason(ShipAPI ship) {
			// Reasons follow the same order as isApplicableToShip, so the non-DeepBlue message
			// takes precedence over the ecm conflict.
			if (!MaruUtils.isDeepBlue(ship))return "只能安装在深蓝本体上";
			if (ship.getVariant().getHullMods().contains("ecm")) return "不兼容于 电子对抗组件";
			return null;
	}

}
