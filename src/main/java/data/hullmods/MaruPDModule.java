/*
 * Hull mod for ships that carry maruxp: point-defense weapons ignore flares, use best-target
 * leading, and gain flat range that grows with AI core counts from MaruDataManager. It cannot be
 * combined with pointdefenseai.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import maru.utils.MaruDataManager;

public class MaruPDModule extends BaseHullMod {

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getMod("pd_ignores_flares").modifyFlat(id, 1f);
		stats.getDynamic().getMod("pd_best_target_leading").modifyFlat(id, 1f);
		// GetBonus is called once for each stat, and both calls read the same counts, so beam and
		// non-beam point defense get equal range.
		stats.getBeamPDWeaponRangeBonus().modifyFlat(id, this.GetBonus());
		stats.getNonBeamPDWeaponRangeBonus().modifyFlat(id, this.GetBonus());
	}
	private float GetBonus()
	{
		// The bonus is 100 plus 10 per Alpha, 5 per Beta, 2.5 per Gamma and 1 per Story core,
		// capped at 400; 20 Alpha and 6 Gamma give 100 + 200 + 15 = 315.
		float bonus = 100;
		bonus += MaruDataManager.getAIXPCoreCount("Alpha") * 10f;
		bonus += MaruDataManager.getAIXPCoreCount("Beta") * 5f;
		bonus += MaruDataManager.getAIXPCoreCount("Gamma") * 2.5f;
		bonus += MaruDataManager.getAIXPCoreCount("Story") * 1f;
		if (bonus > 400)
		{
			bonus = 400f;
		}
		return bonus;
	}
	
	@Override
	public String getDescriptionParam(int index, HullSize hullSize) {
		if (index == 0) return (int)this.GetBonus() + "";
		// Index 1 reports the cap as a fixed string, so it has to be kept equal to the 400 in
		// GetBonus.
		if (index == 1) return "400";
		return null;
	}
	
	public boolean isApplicableToShip(ShipAPI ship) {
		if(ship.getVariant().getHullMods().contains("maruxp") && 
				!ship.getVariant().getHullMods().contains("pointdefenseai"))
		{
			return true;
		}
		return false;
	}
	
	public String getUnapplicableReason(ShipAPI ship) {
		if (!ship.getVariant().getHullMods().contains("maruxp"))
		{
			return "只能安装在深蓝及其模块上";
		}
		if (ship.getVariant().getHullMods().contains("pointdefenseai"))
		{
			return "不兼容于 整合点防御 AI";
		}
		return null;
	}
}
