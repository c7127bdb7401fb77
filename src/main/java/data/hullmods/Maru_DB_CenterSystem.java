/*
 * Shows a status line on the player's HUD while the player flies the parent station of a module
 * carrying this mod. The line reports whether the module's ship system is ready, or, in red, how
 * many whole seconds of cooldown remain, so 2.7s shows as 2s.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import maru.utils.I18nUtil;

public class Maru_DB_CenterSystem extends BaseHullMod {
	/**
	 * Key passed to maintainStatusForPlayerShip on every frame, so the status entry is always
	 * identified by the same object.
	 */
	public static Object INFO2 = new Object();
	
	public void advanceInCombat(ShipAPI ship, float amount) {
		if (ship == null || !ship.isAlive())
			return;
		
		CombatEngineAPI engine = Global.getCombatEngine();
		if (engine == null) return;
		
		ShipAPI parent = ship.getParentStation();
		if(parent == null || !parent.isAlive() || parent != engine.getPlayerShip()) return;
		float time = ship.getSystem().getCooldownRemaining();
		boolean isred = false;
		String infostr = I18nUtil.getTextString("AML_DB_CENTER_SYSTEMINFO2");
		if(time > 0){
			infostr = I18nUtil.getTextString("AML_DB_CENTER_SYSTEMINFO3") + (int) (time)+ "s";
			isred = true;
		}
		engine.maintainStatusForPlayerShip(INFO2, Global.getSettings().getSpriteName("ui", "icon_energy"), I18nUtil.getTextString("AML_DB_CENTER_SYSTEMINFO1"), infostr, isred);
		
	}
	
	public String getDescriptionParam(int index, HullSize hullSize) {
		return null;
	}
	
}
