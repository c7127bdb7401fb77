/*
 * Declares a hull mod with no stat effects; the after-creation hook and the description parameter
 * method do nothing.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class Maru_LinkedFlightBay extends BaseHullMod{		
	
	@Override
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
	}
	
	public String getDescriptionParam(int index, HullSize hullSize) {
		return null;
	}
}
