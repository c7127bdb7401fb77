/*
 * Hull mod that raises the ship's deployment cost by 7 and, on each combat frame, speeds up allied
 * civilian ships and fighters. The acceleration bonus from GetBonus grows with the AI core counts
 * from MaruDataManager and is capped at MAXBONUS. The description uses the same values.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import java.util.List;

import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

public class MaruCoordinatedManeuver extends BaseHullMod {
    /**
     * Shared modifier id, so when several ships on one side carry this mod, they overwrite the
     * same modifier instead of stacking.
     */
    public static final String ID1 = "MaruCoordinatedManeuver";

    public static float SPEED_BONUS = 10f;

    public static float RANGE_BONUS2 = 25f;

    public static float DPINCREASE = 7f;

    @Override
    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
        stats.getDynamic().getMod("deployment_points_mod").modifyFlat(id, DPINCREASE);
    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        if (ship == null)return;
        if(!ship.isAlive())return;
        
        int owner = ship.getOwner();

        List<ShipAPI> ships = Global.getCombatEngine().getShips();
        // Computed once per frame and applied to every qualifying ally.
        float bonus = GetBonus();

        for (ShipAPI member : ships) {
            if (member.getOwner() != owner) continue;
            if (member == ship) continue;
            if (!member.isAlive()) continue;
            // A member is kept only if it is civilian or is a fighter; all other ships are
            // skipped.
            if (!MaruUtils.isCivilian(member.getFleetMember()) && member.getHullSize() != ShipAPI.HullSize.FIGHTER)continue;

            MutableShipStatsAPI stats = member.getMutableStats();
            stats.getMaxSpeed().modifyPercent(ID1, SPEED_BONUS);

            stats.getAcceleration().modifyPercent(ID1, bonus);
            stats.getDeceleration().modifyPercent(ID1, bonus);
            stats.getTurnAcceleration().modifyPercent(ID1, bonus);
        }
    }

    public static float MAXBONUS = 50f;
    /**
     * 20, plus 1 per Alpha, 0.5 per Beta, 0.25 per Gamma and 0.1 per Story core, capped at 50. For
     * example, 10 Alpha and 20 Beta give 40, while 30 Alpha alone gives 50.
     */
    public static float GetBonus(){
        float bonus = 20f;

        bonus += MaruDataManager.getAIXPCoreCount("Alpha") *1f;
        bonus += MaruDataManager.getAIXPCoreCount("Beta") *0.5f;
        bonus += MaruDataManager.getAIXPCoreCount("Gamma") *0.25f;
        bonus += MaruDataManager.getAIXPCoreCount("Story") *0.1f;

        if(bonus>MAXBONUS)bonus = MAXBONUS;

        return bonus;
    }

    public String getDescriptionParam(int index, HullSize hullSize) {
        if (index == 0) return (int) SPEED_BONUS + "%";
        if (index == 1) return (int) GetBonus() + "%";
        if (index == 2) return (int) MAXBONUS + "%";
        if (index == 3) return (int) DPINCREASE + "";

        return null;
    }
}
