/*
 * Adds a flat 10000 hull. It halves the effect of d-mods through a 0.5 multiplier and halves their
 * acquisition probability. It also adds a flat 1000 to the individual ship recovery mod.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class MaruHPModule extends BaseHullMod {
	public static final float HULL_BONUS = 10000;
	public static float DMOD_EFFECT_MULT = 0.5f;	
	public static float DMOD_AVOID_CHANCE = 50f;	
	
    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats,String id) {
        stats.getHullBonus().modifyFlat(id, HULL_BONUS);
        stats.getDynamic().getStat("dmod_effect_mult").modifyMult(id, DMOD_EFFECT_MULT);
        // 1 - 50 × 0.01 = 0.5, so the acquisition probability is multiplied by one half.
        stats.getDynamic().getMod("dmod_acquire_prob_mod").modifyMult(id, 1f - DMOD_AVOID_CHANCE * 0.01f);
        stats.getDynamic().getMod("individual_ship_recovery_mod").modifyFlat(id, 1000f); //回收概率加成1000
    }
   
    @Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
    	if (index == 0) return "" + (int)HULL_BONUS;
    	// (1 - 0.5) × 100 rounds to 50, shown as "50%". MaruMKModule builds the same three strings
    	// from these constants.
    	if (index == 1) return "" + Math.round((1 - DMOD_EFFECT_MULT) * 100f) + "%";
    	if (index == 2) return "" + (int)DMOD_AVOID_CHANCE + "%";
    	return null;
	}
	
	/**
	 * Returning true tells the game that this hull mod can change ordnance point costs.
	 */
	@Override
    public boolean affectsOPCosts() {
        return true;
    }
}
