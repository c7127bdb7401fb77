/*
 * Adds a flat 100000 to both the cargo and fuel capacity of the ship before it is built.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class MaruExtraStorePlace extends BaseHullMod{
    public static final float BONUS = 100000;
    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        stats.getCargoMod().modifyFlat(id, BONUS);
        stats.getFuelMod().modifyFlat(id, BONUS);
    }
}
