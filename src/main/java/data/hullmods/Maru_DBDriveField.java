/*
 * Adds a flat fleet burn bonus of 2 and a flat sensor profile amount to the ship before creation.
 * The profile amount starts at 200 and drops with AI core counts read from MaruDataManager. The
 * same two values, plus the fixed floor of 50, feed the tooltip parameters, and the mod is offered
 * only on ships that MaruUtils.isDeepBlue accepts.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

public class Maru_DBDriveField extends BaseHullMod{
	
	public static final float BURN_BONUS = 2f;
	public static final float SENSOR_PROFILE = 200;

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getMod("fleet_burn_bonus").modifyFlat(id, BURN_BONUS);

		stats.getSensorProfile().modifyFlat(id, (int) GetBonus());
	}
	
	public String getDescriptionParam(int index, HullSize hullSize) {
		if (index == 0) return "" + (int) BURN_BONUS;
		if (index == 1) return "" + (int) GetBonus();
		if (index == 2) return "50";
		return null;
	}
	
	// sensor profile shrinks with the AI core counts, down to a floor of 50
	private float GetBonus(){
		float magnitude = SENSOR_PROFILE;
		// Example: 3 Alpha and 4 Beta cores give 200 - 30 - 20 = 150, while 15 Alpha cores alone
		// give 50 once the floor applies.
		magnitude = magnitude - MaruDataManager.getAIXPCoreCount("Alpha") * 10f - MaruDataManager.getAIXPCoreCount("Beta") * 5f - MaruDataManager.getAIXPCoreCount("Gamma") * 2.5f - MaruDataManager.getAIXPCoreCount("Story") * 1f;
		if(magnitude < 50) magnitude = 50;
		return magnitude;
	}
	
	public boolean isApplicableToShip(ShipAPI ship) {
		return MaruUtils.isDeepBlue(ship);
	}
	
	public String getUnapplicableReason(ShipAPI ship) {
		if (!MaruUtils.isDeepBlue(ship))
			return "只能安装在深蓝本体上";
		return null;
	}
}
