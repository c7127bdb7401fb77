/*
 * On each combat frame, a living ship with this mod heals every other allied ship that is alive,
 * damaged, not a fighter or drone, and within 1500 units plus both collision radii. It also draws
 * a tinted afterimage on each of those ships and on itself.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class Maru_RepairWings extends BaseHullMod {
	/**
	 * Fraction of a target's max hull restored per second when it is the only ship being repaired.
	 */
	public static float REPAIRSPEED = 0.002F;
	public static float REPAIRDISTANCE = 1500;

	public final static Color COLOR = new Color(51, 204, 255, 55);

    public void advanceInCombat(ShipAPI ship, float amount) {
		if(ship == null || !ship.isAlive()) return;
		int owner = ship.getOwner();
		List<ShipAPI> ships = Global.getCombatEngine().getShips();
		int memberAmount = 0;
		ArrayList<ShipAPI> inRange = new ArrayList<ShipAPI>();
		for(ShipAPI member : ships){
			if(member.getOwner() != owner) continue;
			if(member == ship) continue;
			if(member.isDrone() || member.isFighter()) continue;
			if(!member.isAlive()) continue;
			if(member.getHitpoints() >= member.getMaxHitpoints()) continue;
			if(Misc.getDistance(ship.getLocation(), member.getLocation()) <= REPAIRDISTANCE + member.getCollisionRadius() + ship.getCollisionRadius()){
				memberAmount += 1;
				inRange.add(member);
			}
			
		}
		if(memberAmount <= 0) return;
		// repair rate is shared among all damaged allies in range
		for(ShipAPI member : inRange){
			float hp = member.getHitpoints();
			float maxhp = member.getMaxHitpoints();
			if(hp < maxhp){
				// Example: two damaged allies, each with 10000 max hull, gain 10000 * 0.002 * 0.1
				// / 2 = 1 hull each over a 0.1s frame, capped at max.
				member.setHitpoints(Math.min(maxhp, hp + maxhp * REPAIRSPEED * amount / memberAmount));
			}
			member.addAfterimage(COLOR, 0, 0, 0, 0, 20F/(memberAmount), 0.5F, 0, 1, false, false, false);
		}
		ship.addAfterimage(COLOR, 0, 0, 0, 0, 20F, 0.5F, 0, 1, false, false, false);
	}
	
	public String getDescriptionParam(int index, HullSize hullSize) {
		return null;
	}
}
