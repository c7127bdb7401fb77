/*
 * Damage listener that moves hull damage taken by a module onto its parent station. When the hit
 * ship has a live parent, the module's hull damage is set to zero and the same amount is taken
 * from the parent's hitpoints instead.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.combat.listeners.DamageListener;

public class LinkDamageModuleShipDamageListener implements DamageListener {

    @Override
    public void reportDamageApplied(Object source, CombatEntityAPI target, ApplyDamageResultAPI result) {
        if (target == null) return;
        // Dead targets are ignored, so damage to a destroyed module is not forwarded.
        if(!((ShipAPI) target).isAlive())return;

        ShipAPI parent = ((ShipAPI) target).getParentStation();
        float damage = result.getDamageToHull();

        if(parent!=null&&parent.isAlive()) {
            //船体ダメージ分を親にリアルタイムで渡し、子への船体ダメージは0にする
            result.setDamageToHull(0);
            float newhp = parent.getHitpoints()-damage;
            parent.setHitpoints(newhp);

            // Once the parent's hitpoints reach zero or below, a 999999 energy hit sourced from
            // the parent itself is applied to it through the combat engine's damage call.
            if(newhp<=0f){
                Global.getCombatEngine().applyDamage(parent,
                        parent.getLocation(),
                        999999f,
                        DamageType.ENERGY,
                        0f,
                        false,
                        false,
                        parent);
            }


        }

    }
}
