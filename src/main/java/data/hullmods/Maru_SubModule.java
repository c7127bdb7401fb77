/*
 * Adds flat amounts before ship creation: 3 each to deployment points, monthly supplies and
 * recovery supplies, 100 each to cargo and fuel capacity, 50 to maximum crew and 10 to minimum
 * crew.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class Maru_SubModule extends BaseHullMod{

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getMod("deployment_points_mod").modifyFlat(id, 3f);
		stats.getSuppliesPerMonth().modifyFlat(id, 3f);
		stats.getSuppliesToRecover().modifyFlat(id, 3f);
		stats.getCargoMod().modifyFlat(id, 100f);
		stats.getFuelMod().modifyFlat(id, 100f);
		stats.getMaxCrewMod().modifyFlat(id, 50f);
		stats.getMinCrewMod().modifyFlat(id, 10f);
	}
	
	
}
