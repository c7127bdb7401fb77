/*
 * Adds flat amounts before ship creation: 3 to deployment points, monthly supplies and recovery
 * supplies, 500 to fuel capacity and 3 to fuel use, all under the same modifier id.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class Maru_DB_SubEngine  extends BaseHullMod{

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getMod("deployment_points_mod").modifyFlat(id, 3f);
		stats.getSuppliesPerMonth().modifyFlat(id, 3f);
		stats.getSuppliesToRecover().modifyFlat(id, 3f);

		stats.getFuelMod().modifyFlat(id, 500f);
		stats.getFuelUseMod().modifyFlat(id, 3f);
	}
	
}
