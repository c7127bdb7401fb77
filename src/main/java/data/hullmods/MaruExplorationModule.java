/*
 * Survey, sensor and salvage hull mod. It adds flat survey cost reductions for supplies and heavy
 * machinery, multiplies sensor strength by a bonus built from core counts, and adds a flat salvage
 * value bonus. The same GetBonus value drives both the sensor multiplier and description parameter
 * 2, so the tooltip shows the effect actually applied. The extra tooltip section shows the survey
 * reductions summed over the player fleet.
 */
package data.hullmods;

import com.fs.starfarer.api.GameState;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.campaign.SurveyPluginImpl;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.impl.hullmods.BaseLogisticsHullMod;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

public class MaruExplorationModule extends BaseLogisticsHullMod {
    /**
     * Flat amount added to each of the two survey cost reduction mods, and shown as description
     * parameter 0.
     */
    private static float SurveyingBonus=50f; //50勘探
    private static float RepairGantryBonus=50f; //50回收率
	private static final float SensorStrength_INCREASE = 100;

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats,String id) {
        stats.getDynamic().getMod(Stats.getSurveyCostReductionId(Commodities.HEAVY_MACHINERY)).modifyFlat(id, SurveyingBonus);
        stats.getDynamic().getMod(Stats.getSurveyCostReductionId(Commodities.SUPPLIES)).modifyFlat(id, SurveyingBonus);
        // GetBonus is a percent. For example, 90 gives a multiplier of 1.9, and the 300 cap limits
        // it to 4.0.
        stats.getSensorStrength().modifyMult(id, 1+GetBonus()*0.01f);//增减
        // Scaled by 0.01, so 50 becomes a flat 0.5 on the salvage value mod.
        stats.getDynamic().getMod("salvage_value_bonus_ship").modifyFlat(id, RepairGantryBonus*0.01f);
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        if (index == 0) return (int)SurveyingBonus + "";
        if (index == 1) return SurveyPluginImpl.MIN_SUPPLIES_OR_MACHINERY + "";
        if (index == 2) return (int)GetBonus()+"%";
        // Fixed text that matches the cap used in GetBonus.
        if (index == 3) return 300+"%";
        if (index == 4) return (int)RepairGantryBonus+"%";
        return null;
    }

/**
 * Starts at 50 and adds 10, 5, 2.5 and 1 for each count of the four keys. For example, 3 Alpha and
 * 2 Beta give 50 + 30 + 10 = 90, and 25 Alpha alone reaches the 300 cap.
 */
private float GetBonus()
{
	float bonus = 50f;
	//XP核心提升
	bonus += MaruDataManager.getAIXPCoreCount("Alpha")*10f;
	bonus += MaruDataManager.getAIXPCoreCount("Beta")*5f;
	bonus += MaruDataManager.getAIXPCoreCount("Gamma")*2.5f;
	bonus += MaruDataManager.getAIXPCoreCount("Story")*1f;
	//上限300
	if(bonus>300f)
	{bonus=300f;}
	return bonus;
}
	@Override
	public void addPostDescriptionSection(TooltipMakerAPI tooltip,ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
		if (isForModSpec || ship == null) return;
		
		// Returns before reading the sector or the player fleet while the game is on the title
		// screen.
		if (Global.getSettings().getCurrentState() == GameState.TITLE) return;
		
		float pad = 3f;
		float opad = 10f;
		Color h = Misc.getHighlightColor();
		Color bad = Misc.getNegativeHighlightColor();
		
		CampaignFleetAPI fleet = Global.getSector().getPlayerFleet();
		
		// Misc.getFleetwideTotalMod with base 0 sums each mod over the player fleet, so the shown
		// values include other ships' contributions too.
		int machinery = (int) Misc.getFleetwideTotalMod(fleet, Stats.getSurveyCostReductionId(Commodities.HEAVY_MACHINERY), 0f, ship);
		int supplies = (int) Misc.getFleetwideTotalMod(fleet, Stats.getSurveyCostReductionId(Commodities.SUPPLIES), 0f, ship);
		
		tooltip.addPara("当前舰队勘探设备的总和使得勘探补给消耗降低}%s，重型机械需求降低}%s。", opad, h,
				supplies + "", machinery + "");
	}

	/**
	 * Accepts only deep-blue hulls that carry neither repair_gantry nor maru_repair_gantry.
	 */
	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
    	//必须安在MaruDeepBlue上
		if (MaruUtils.isDeepBlue(ship)&& 
    			!ship.getVariant().getHullMods().contains("repair_gantry")
				&& !ship.getVariant().getHullMods().contains("maru_repair_gantry")) {
			return true;
		}
		return false;
    }
    
    @Override
	public String getUnapplicableReason(ShipAPI ship) {
    	// Checks the same conditions as isApplicableToShip, in the same order, so a wrong hull is
    	// reported before the gantry conflict.
    	if (!MaruUtils.isDeepBlue(ship)) {
    		return "只能安装在深蓝本体上";
    	}
		if (ship.getVariant().getHullMods().contains("repair_gantry") || ship.getVariant().getHullMods().contains("maru_repair_gantry")){
			return "不兼容于 打捞起重机";
		}
		// Null once both checks pass, meaning there is no reason to refuse.
		return null;
    }
}
