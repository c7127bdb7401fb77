/*
 * Raises the ship's base daily combat readiness recovery rate by 100 percent, which doubles it.
 * Description parameter 0 shows the float value, as "100.0%".
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class MaruGameCenter extends BaseHullMod {
	public static float CR_RECOVERY_BONUS = 100;
    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats,String id) {
       stats.getBaseCRRecoveryRatePercentPerDay().modifyPercent(id, CR_RECOVERY_BONUS);
    }
    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize,ShipAPI ship) {
        if(index==0)
        {
            return CR_RECOVERY_BONUS +"%";
        }
        return null;
    }
}
