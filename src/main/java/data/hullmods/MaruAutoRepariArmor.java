/*
 * Hull mod that regenerates armor and enables in-combat hull repair on a ship and each of its
 * child modules every frame. advanceInCombat either shuts repair off for all of them while the
 * parent is overloaded or venting, or calls Repair on the parent and then on each child. Repair
 * restores armor cells directly and sets the combat hull repair stats depending on whether the
 * hull is full.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.ArmorGridAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import java.util.List;

public class MaruAutoRepariArmor extends BaseHullMod {

    /**
     * Fraction of max cell armor restored per second, also used as the hull repair rate in percent
     * (0.002 gives 0.2%).
     */
    public static float REPAIRSPEED = 0.002f;

    public MaruAutoRepariArmor() {
    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        if (ship == null) return;
        if (!ship.isAlive()) return;

        String id = ship.getId();
        MutableShipStatsAPI stats = ship.getMutableStats();
        // Only the parent's flux state is checked; children are shut off along with it.
        if (ship.getFluxTracker().isOverloadedOrVenting()) {
            // modifyFlat with the same id replaces the earlier value, so these zero settings are
            // overwritten on the next frame that Repair runs.
            stats.getMaxCombatHullRepairFraction().modifyFlat(id, 0f);
            stats.getHullCombatRepairRatePercentPerSecond().modifyFlat(id, 0f);
            // それぞれの連装ユニットに影響させる
            List<ShipAPI> modules = ship.getChildModulesCopy();
            for (ShipAPI cmember : modules){
                MutableShipStatsAPI cstats = cmember.getMutableStats();
                cstats.getMaxCombatHullRepairFraction().modifyFlat(cmember.getId(), 0f);
                cstats.getHullCombatRepairRatePercentPerSecond().modifyFlat(cmember.getId(), 0f);
            }
            return;
        }

        //親の修復処理
        Repair(ship, amount);

        List<ShipAPI> modules = ship.getChildModulesCopy();

        //子の修復処理
        for (ShipAPI cmember : modules){
            //子を回復処理
            Repair(cmember,amount);

        }
    }

    public void Repair(ShipAPI ship,float amount){
        String id = ship.getId();

        MutableShipStatsAPI stats = ship.getMutableStats();
        ArmorGridAPI armor = ship.getArmorGrid();
        float[][] grid = armor.getGrid();

        float maxArmor = armor.getMaxArmorInCell();
        // Scaled by frame time. With 100 max armor per cell and a 0.016 s frame, each cell gains
        // 0.0032, which is 0.2 armor per second.
        float heal = maxArmor * REPAIRSPEED * amount;
        for (int x = 0; x < grid.length; x++) {
            for (int y = 0; y < grid[0].length; y++) {
                // Clamped at the per-cell maximum so a cell is never filled past full.
                armor.setArmorValue(x, y, Math.min(grid[x][y] + heal, maxArmor));
            }
        }

        float hp = ship.getHitpoints();
        float maxhp = ship.getMaxHitpoints();

        // At full hull the repair stats are zeroed; otherwise up to the whole hull may be repaired
        // at 0.2 percent per second.
        if (hp >= maxhp) {
            stats.getMaxCombatHullRepairFraction().modifyFlat(id, 0f);
            stats.getHullCombatRepairRatePercentPerSecond().modifyFlat(id, 0f);
        } else {
            stats.getMaxCombatHullRepairFraction().modifyFlat(id, 1f);
            stats.getHullCombatRepairRatePercentPerSecond().modifyFlat(id, REPAIRSPEED * 100);
        }
    }

    public String getDescriptionParam(int index, HullSize hullSize) {
        if (index == 0) return (REPAIRSPEED * 100) + "%";
        return null;
    }
}
