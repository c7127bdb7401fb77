/*
 * Adds a flat 500 flux dissipation and a flat amount to the hard flux dissipation fraction. That
 * amount is GetBonus converted from a percent to a fraction with 0.01, so 32 becomes +0.32.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import maru.utils.MaruDataManager;

public class MaruFlexEngine extends BaseHullMod {
    public static float FLEXDISSIPATION_BONUS = 500f;
    public static float HARD_FLUX_DISSIPATION_PERCENT = 50f;
    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        stats.getFluxDissipation().modifyFlat(id, FLEXDISSIPATION_BONUS);
        stats.getHardFluxDissipationFraction().modifyFlat(id, GetBonus()*0.01f);
    }
    /**
     * Starts at 20 and adds 1, 0.5, 0.25 and 0.1 for each count of the four keys, capped at 50.
     * For example, 10 Alpha and 4 Beta give 20 + 10 + 2 = 32.
     */
    public static float GetBonus()//获取动态魔能耗散加成机制
    {
        float bonus = 20f;
        bonus += MaruDataManager.getAIXPCoreCount("Alpha")*1f;
        bonus += MaruDataManager.getAIXPCoreCount("Beta")*0.5f;
        bonus += MaruDataManager.getAIXPCoreCount("Gamma")*0.25f;
        bonus += MaruDataManager.getAIXPCoreCount("Story")*0.1f;
        if(bonus > HARD_FLUX_DISSIPATION_PERCENT)
        {
            bonus = HARD_FLUX_DISSIPATION_PERCENT;
        }
        return bonus;
    }
    @Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize,ShipAPI ship) {
        if (index == 0) return (int)FLEXDISSIPATION_BONUS +"";
        // Not cast to int, unlike index 0, so the text carries the float's decimals, for example
        // "32.0%".
        if (index == 1) return GetBonus()+"%";
        if (index == 2) return HARD_FLUX_DISSIPATION_PERCENT+"%";
        return null;
	}

}
