/*
 * Hull mod that raises missile top speed, range, acceleration and turning by one percentage, and
 * it can only be fitted where the maruxp hull mod is already present. The percentage grows with
 * the AI core counts kept by MaruDataManager. getBonus computes it both when the ship is built and
 * when the tooltip is shown, so the two read the same counts.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import maru.utils.MaruDataManager;

public class MaruMissleModule extends BaseHullMod {

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		float missle_BONUS = this.getBonus();
		if(missle_BONUS>100) 
		{
			missle_BONUS = 100;
		}
		stats.getMissileMaxSpeedBonus().modifyPercent(id, missle_BONUS);
		// Range uses a multiplier instead of a percent, so a bonus of 20 gives 1.2 times the
		// missile range.
		stats.getMissileWeaponRangeBonus().modifyMult(id, 1 + missle_BONUS * 0.01f);
		stats.getMissileAccelerationBonus().modifyPercent(id, missle_BONUS);
		stats.getMissileMaxTurnRateBonus().modifyPercent(id, missle_BONUS);
		stats.getMissileTurnAccelerationBonus().modifyPercent(id, missle_BONUS);
	}
	private float getBonus()
	{
		float bonus = 20f;
		// The bonus starts at 20 and adds 2 per Alpha, 1 per Beta, 0.5 per Gamma and 0.2 per Story
		// core; 10 Alpha and 4 Gamma give 20 + 20 + 2 = 42, and the total is capped at 100.
		bonus += MaruDataManager.getAIXPCoreCount("Alpha") * 2;
		bonus += MaruDataManager.getAIXPCoreCount("Beta") * 1f;
		bonus += MaruDataManager.getAIXPCoreCount("Gamma") * 0.5f;
		bonus += MaruDataManager.getAIXPCoreCount("Story") * 0.2f;
		if (bonus > 100)
		{
			bonus = 100f;
		}
		return bonus;
	}
	@Override
	public String getDescriptionParam(int index, HullSize hullSize) {
		if (index == 0) return (int)getBonus() + "%";
		if (index == 1) return "100%";
		return null;
	}
	
	public boolean isApplicableToShip(ShipAPI ship) {
		return ship.getVariant().getHullMods().contains("maruxp");
	}
	
	public String getUnapplicableReason(ShipAPI ship) {
		if (!ship.getVariant().getHullMods().contains("maruxp")) return "只能安装在深蓝及其模块上";
		return null;
	}
}
