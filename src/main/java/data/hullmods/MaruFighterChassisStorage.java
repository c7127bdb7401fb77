/*
 * Multiplies the ship's dynamic stat replacement_rate_decrease_mult by zero, so that stat ends at
 * zero while the mod is fitted. The mod is offered only to ships with standard fighter bays.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class MaruFighterChassisStorage extends BaseHullMod{

    @Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getStat("replacement_rate_decrease_mult").modifyMult(id, 0);
	}
    
    @Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		
			// Every index yields null, so no values are substituted into the description.
			return null;
	}

    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // Uses the base bay count, so bays added by modifiers are not counted.
        int bays = (int)ship.getMutableStats().getNumFighterBays().getBaseValue();
		if (ship == null || bays <= 0) return false;
		
		return true;
    }
    
    @Override
	public String getUnapplicableReason(ShipAPI ship) {
		return "Ship does not have standard fighter bays";
	}
}
