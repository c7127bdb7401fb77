/*
 * Adds a flat 200 to the ballistic weapon range bonus. MaruMKModule shows BONUS as the integer 200
 * in its tooltip.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class MaruMK_invictus extends BaseHullMod {
    public static final float BONUS = 200f;
	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getBallisticWeaponRangeBonus().modifyFlat(id, BONUS);
	}

	
}
