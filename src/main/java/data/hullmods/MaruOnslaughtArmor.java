/*
 * Hull mod that adds a flat 600 to armor, with getDescriptionParam reporting the same constant at
 * index 0; it sets no fitting restrictions of its own.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class MaruOnslaughtArmor extends BaseHullMod {

    public static final float ARMORBONUS = 600f;

    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
        stats.getArmorBonus().modifyFlat(id, ARMORBONUS);
    }

    public String getDescriptionParam(int index, HullSize hullSize) {
        if (index == 0) {
            return (int) ARMORBONUS + "";
        }
        return null;
    }
}
