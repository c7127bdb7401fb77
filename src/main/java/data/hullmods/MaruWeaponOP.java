/*
 * Hull mod that lowers the ordnance point cost of every weapon size and type by one flat amount,
 * and affectsOPCosts reports that it changes weapon costs. The amount grows with AI core counts
 * from MaruDataManager and is capped at OP_BONUS.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import maru.utils.MaruDataManager;

public class MaruWeaponOP extends BaseHullMod {
	public static final float OP_BONUS = 4f;

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// The bonus is cut to a whole number before use, so 3.5 becomes a reduction of 3 points
		// for each weapon slot type.
		int opbonus = (int) this.GetBonus();
		stats.getDynamic().getMod("small_energy_mod").modifyFlat(id,  -opbonus);
        stats.getDynamic().getMod("small_missile_mod").modifyFlat(id,  -opbonus);
        stats.getDynamic().getMod("small_ballistic_mod").modifyFlat(id,  -opbonus);
        stats.getDynamic().getMod("medium_energy_mod").modifyFlat(id, -opbonus);
        stats.getDynamic().getMod("medium_missile_mod").modifyFlat(id, -opbonus);
        stats.getDynamic().getMod("medium_ballistic_mod").modifyFlat(id, -opbonus);
        stats.getDynamic().getMod("large_energy_mod").modifyFlat(id, -opbonus);
        stats.getDynamic().getMod("large_missile_mod").modifyFlat(id, -opbonus);
        stats.getDynamic().getMod("large_ballistic_mod").modifyFlat(id, -opbonus);
	}
	
	@Override
	public String getDescriptionParam(int index, HullSize hullSize) {
		// The tooltip shows the truncated value, which matches the reduction that is actually
		// applied.
		if (index == 0) return "" + (int) this.GetBonus();
		// Shows the cap.
		if (index == 1) return "" + (int) OP_BONUS;
		return null;
	}
	
	@Override
	public boolean affectsOPCosts() {
		return true;
	}

	/**
	 * GetBonus is public and static, so its value can be read without an instance of the hull mod.
	 */
	public static float GetBonus() {
		// The bonus is 1 plus 0.1 per Alpha, 0.05 per Beta, 0.025 per Gamma and 0.01 per Story
		// core; 20 Alpha and 10 Beta give 1 + 2 + 0.5 = 3.5.
		float bonus = 1f;
		bonus += MaruDataManager.getAIXPCoreCount("Alpha") * 0.1;
		bonus += MaruDataManager.getAIXPCoreCount("Beta") * 0.05f;
		bonus += MaruDataManager.getAIXPCoreCount("Gamma") * 0.025f;
		bonus += MaruDataManager.getAIXPCoreCount("Story") * 0.01f;
		if (bonus > OP_BONUS) {
			bonus = OP_BONUS;
		}
		return bonus;
	}

}
