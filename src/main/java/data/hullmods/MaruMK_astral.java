/*
 * Multiplies fighter refit time by 1 - 0.5 = 0.5, halving it. MaruMKModule shows OP_BONUS as 50%.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class MaruMK_astral extends BaseHullMod {
    public static final float OP_BONUS = 0.5f;
	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getFighterRefitTimeMult().modifyMult(id, 1f- OP_BONUS);
	}

	
}
