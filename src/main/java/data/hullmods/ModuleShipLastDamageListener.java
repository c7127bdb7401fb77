/*
 * Reacts to a hit that deals more hull damage than the target has left. It sets hull to 0 and
 * applies a second energy hit of double that damage while the bounds are shrunk. It then marks the
 * target with a custom data key, so the report from that second hit is consumed rather than
 * handled again.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BoundsAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.combat.listeners.DamageListener;

import java.util.List;

public class ModuleShipLastDamageListener implements DamageListener {
	/**
	 * Marker value stored under the custom data key; only the key's presence is ever checked.
	 */
	static Object Trigger;
	
	public void reportDamageApplied(Object source, CombatEntityAPI target, ApplyDamageResultAPI result) {
		if(Trigger == null) Trigger = new Object();
		boolean istrigger = false;
		if(target.getCustomData().containsKey("maru_lastdamagetrigger")) istrigger = true;
		if (istrigger){
			target.removeCustomData("maru_lastdamagetrigger");
		}else{
			float hullDamage = result.getDamageToHull();
			if(target.getHitpoints() > 0 && target.getHitpoints() < hullDamage){
				// shrink the bounds for the killing blow, then restore them afterwards
				List<BoundsAPI.SegmentAPI> segments = target.getExactBounds().getSegments();
				target.getExactBounds().clear();
				target.getExactBounds().addSegment(0,0,0.1F,0.1F);
				float cr = target.getCollisionRadius();
				target.setHitpoints(0);
				Global.getCombatEngine().applyDamage(target,target.getLocation(),hullDamage * 2,DamageType.ENERGY,0,false,false,source);
				target.setCustomData("maru_lastdamagetrigger",Trigger);
				target.getExactBounds().clear();
				for(BoundsAPI.SegmentAPI segment : segments){
					target.getExactBounds().addSegment(segment.getP1().x,segment.getP1().y,segment.getP2().x,segment.getP2().y);
				}
				target.setCollisionRadius(cr);
				target.setAngularVelocity(20);
			}
		}
	}

}
