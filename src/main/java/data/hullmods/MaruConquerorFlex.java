/*
 * Hull mod that adds a flat 5000 to the ship's flux capacity before the ship is built and shows
 * that amount as description parameter 0.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class MaruConquerorFlex extends BaseHullMod {

	public static final float FLEXBONUS = 5000f;
	
	public MaruConquerorFlex() {
	}

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getFluxCapacity().modifyFlat(id,FLEXBONUS);

	}

	public String getDescriptionParam(int index, HullSize hullSize) {
		if (index == 0) return ((int)(FLEXBONUS)) + "";

		return null;
	}
}
