/*
 * Raises missile rate of fire and missile ammo regeneration by 100 percent each, doubling both.
 * MaruMKModule shows BONUS as 100%.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class MaruMK_pegasus extends BaseHullMod {
    public static final float BONUS = 100f;
	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getMissileRoFMult().modifyPercent(id, BONUS);
        stats.getMissileAmmoRegenMult().modifyPercent(id, BONUS);
	}

	
}
