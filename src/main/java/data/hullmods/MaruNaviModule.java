/*
 * Hull mod that adds a flat amount to the coord_maneuvers_flat dynamic stat, raises the ship's own
 * top speed by a percentage, and speeds up the fighters the ship launches. Fitting requires
 * MaruUtils.isDeepBlue and is refused when nav_relay is present; getUnapplicableReason tests the
 * same two conditions in that order.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import maru.utils.MaruUtils;

public class MaruNaviModule extends BaseHullMod {

	public static float SPEED_BONUS = 10f;
	public static float FLEETSPEED_BONUS = 5f;
	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getMod("coord_maneuvers_flat").modifyFlat(id, FLEETSPEED_BONUS);
		stats.getMaxSpeed().modifyPercent(id, SPEED_BONUS);
	}
	
	@Override
	public void applyEffectsToFighterSpawnedByShip(ShipAPI fighter, ShipAPI ship, String id) {
		MutableShipStatsAPI stats = fighter.getMutableStats();
		stats.getMaxSpeed().modifyPercent(id, FLEETSPEED_BONUS);
		stats.getAcceleration().modifyPercent(id, FLEETSPEED_BONUS * 2);
		stats.getDeceleration().modifyPercent(id, FLEETSPEED_BONUS * 2);
	}	
	@Override
	public String getDescriptionParam(int index, HullSize hullSize) {
		// Index 0 shows the fleet value and index 1 shows the ship's own speed percent.
		if (index == 0) return (int) FLEETSPEED_BONUS + "%";
		if (index == 1) return (int) SPEED_BONUS + "%";
		return null;
	}
	
	public boolean isApplicableToShip(ShipAPI ship) {
		if(MaruUtils.isDeepBlue(ship) && !ship.getVariant().getHullMods().contains("nav_relay"))
		{
			return true;
		}
		return false;
	}
	
	public String getUnapplicableReason(ShipAPI ship) {
		if (!MaruUtils.isDeepBlue(ship))
		{
			return "只能安装在深蓝本体上";
		}
		if (ship.getVariant().getHullMods().contains("nav_relay"))
		{
			return "不兼容于 导航中继器";
		}
		return null;
	}
}
