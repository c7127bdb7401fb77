/*
 * Cuts the ship's death explosion to 10% damage and 25% radius through dynamic stat multipliers,
 * and in combat attaches a ModuleShipLastDamageListener so that a lethal hit is reapplied through
 * that listener.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class Maru_ReducedExplosion extends BaseHullMod {
	
	public static final float RADIUS_MULT = 0.25f;
	public static final float DAMAGE_MULT = 0.1f;
	/**
	 * Created lazily on the first combat frame, then attached to each ship this instance advances;
	 * the hasListener check keeps it from being attached twice to one ship.
	 */
	public ModuleShipLastDamageListener listener;
	
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getStat("explosion_damage_mult").modifyMult(id, DAMAGE_MULT);
		stats.getDynamic().getStat("explosion_radius_mult").modifyMult(id, RADIUS_MULT);
	}
	
	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		if(listener == null){
			listener = new ModuleShipLastDamageListener();
		}
		if (!ship.hasListener(listener)){
			ship.addListener(listener);
		}
	}
	
	public String getDescriptionParam(int index, HullSize hullSize) {
		return null;
	}
}
