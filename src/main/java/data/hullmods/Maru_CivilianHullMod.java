/*
 * Hull mod that cuts flux dissipation by 10%, raises sensor profile by 100% and shortens peak CR
 * time by 30%. getDescriptionParam shows the three constants as positive percentages, while the
 * first and third are applied as reductions.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class Maru_CivilianHullMod extends BaseHullMod
{

    final static float FLUXDBONUS = 10f;
    private static final float PROFILE_INCREASE = 100f;
    private static final float PEAK_BONUS_PERCENT = 30f;

    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id)
    {

        stats.getFluxDissipation().modifyPercent(id, -FLUXDBONUS);
        stats.getSensorProfile().modifyPercent(id, PROFILE_INCREASE);
        stats.getPeakCRDuration().modifyPercent(id, -PEAK_BONUS_PERCENT);

    }

    /**
     * Indices 0 to 2 follow the order in which the modifiers are applied.
     */
    public String getDescriptionParam(int index, HullSize hullSize)
    {
        if (index == 0)
            return (int)FLUXDBONUS + "%";
        if (index == 1)
            return (int)PROFILE_INCREASE + "%";
        if (index == 2)
            return (int)PEAK_BONUS_PERCENT + "%";

        return null;
    }
}
