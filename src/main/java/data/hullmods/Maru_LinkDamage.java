/*
 * Registers one damage listener, shared by every ship with this mod through a static field, and on
 * each frame refills the module's hull to maximum while its parent station is alive.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class Maru_LinkDamage extends BaseHullMod{
	public static LinkDamageModuleShipDamageListener listener;
	
	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		if(listener == null){
			listener = new LinkDamageModuleShipDamageListener();
		}
		if (!ship.hasListener(listener)){
			ship.addListener(listener);
		}
		ShipAPI parent = ship.getParentStation();
		// Once the parent is missing or dead, the refill stops and the module takes damage
		// normally.
		if(parent == null || !parent.isAlive()) return;
		// the module stays at full hull while its parent lives
		ship.setHitpoints(ship.getMaxHitpoints());
	}
	
	public String getDescriptionParam(int index, HullSize hullSize) {
		return null;
	}

}
