/*
 * On each combat frame, hands all of the module's current flux to its living parent station as
 * soft flux, then zeroes the module's soft and hard flux.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class Maru_LinkFlux extends BaseHullMod{
	
	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		ShipAPI parent = ship.getParentStation();
		if(parent == null || !parent.isAlive()) return;
		// move the module's flux onto the parent
		float flux = ship.getFluxTracker().getCurrFlux();
        parent.getFluxTracker().increaseFlux(flux, false);
        ship.getFluxTracker().setCurrFlux(0);
        ship.getFluxTracker().setHardFlux(0);
		
	}
	
	public String getDescriptionParam(int index, HullSize hullSize) {
		return null;
	}

}
