/*
 * Gives civilian ships a salvage bonus sized by hull size and shows the whole fleet's salvage
 * bonus in the tooltip. The fleet figure comes from getAdjustedGantryModifier, which sums the
 * bonus of every ready ship and applies diminishing returns past one ship's worth. The tooltip
 * calls it with one ship skipped or an extra amount added, to preview removing or adding a ship,
 * and the post-combat figure is that result times 0.2.
 */
package data.hullmods;

import com.fs.starfarer.api.GameState;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import maru.utils.MaruUtils;

public class Maru_RepairGantry extends BaseHullMod {
	
	/**
	 * Percent per hull size. A hull size with no entry returns null and the unboxing throws.
	 */
	private static Map<HullSize, Float> mag = new HashMap<HullSize, Float>();
	static {
		mag.put(HullSize.FRIGATE, 10f);
		mag.put(HullSize.DESTROYER, 25f);
		mag.put(HullSize.CRUISER, 30f);
		mag.put(HullSize.CAPITAL_SHIP, 40f);
	}

	/**
	 * Fraction of the fleet bonus that applies to post-combat salvage; for example, a 0.40 fleet
	 * bonus gives 0.08.
	 */
	public static final float BATTLE_SALVAGE_MULT = 0.20f;
	/**
	 * Ships under 10% CR add nothing to the fleet bonus and get the warning text in the tooltip.
	 */
	public static final float MIN_CR = 0.10f;
	
	
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// Stored as a fraction, so a cruiser adds 30 * 0.01 = 0.3.
		stats.getDynamic().getMod("salvage_value_bonus_ship").modifyFlat(id, mag.get(hullSize) * 0.01f);
	}
	
	public String getDescriptionParam(int index, HullSize hullSize) {
		if (index == 0) return "" + mag.get(HullSize.FRIGATE).intValue() + "%";
		if (index == 1) return "" + mag.get(HullSize.DESTROYER).intValue() + "%";
		if (index == 2) return "" + mag.get(HullSize.CRUISER).intValue() + "%";
		if (index == 3) return "" + mag.get(HullSize.CAPITAL_SHIP).intValue() + "%";
		if (index == 4) return "" + Math.round(BATTLE_SALVAGE_MULT * 100f) + "%";
		return null;
	}
	
	public void advanceInCombat(ShipAPI ship, float amount) {
	}
	
	public boolean shouldAddDescriptionToTooltip(HullSize hullSize, ShipAPI ship, boolean isForModSpec) {
		return true;
	}
	
	@Override
	public void addPostDescriptionSection(TooltipMakerAPI tooltip, HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
		float pad = 3f;
		float opad = 10f;
		Color h = Misc.getHighlightColor();
		Color bad = Misc.getNegativeHighlightColor();
		
		tooltip.addPara("每提高一艘拥有打捞起重机的舰船，其收益将会递减。 而单舰所获的 最大收益 "
				+ "占 总收益 的比例越高，"
				+ "收益递减量也就越低。", opad);
		
		if (!isForModSpec && ship != null) {
			GameState gameState = Global.getSettings().getCurrentState();
			// On the title screen the fleet figures are not computed, and only the description
			// paragraph is shown.
			if (gameState == GameState.TITLE) return;
			
			CampaignFleetAPI fleet = Global.getSector().getPlayerFleet();
			
			float fleetMod = getAdjustedGantryModifier(fleet, null, 0);
			float currShipMod = mag.get(hullSize) * 0.01f;
			float fleetModWithOneMore = getAdjustedGantryModifier(fleet, null, currShipMod);
			float fleetModWithoutThisShip = getAdjustedGantryModifier(fleet, ship.getFleetMemberId(), 0);
			
			LabelAPI label;
			label = tooltip.addPara("当前舰队的打捞能力为 %s.", opad, h,
					"" + Math.round(fleetMod * 100f) + "%");
			
			// The fleet member's stored CR replaces the combat ship's value when that member is
			// found in the player fleet.
			float cr = ship.getCurrentCR();
			for (FleetMemberAPI member : Global.getSector().getPlayerFleet().getFleetData().getMembersListCopy()) {
				if (member.getId().equals(ship.getFleetMemberId())) {
					cr = member.getRepairTracker().getCR();
				}
			}
			if (cr < MIN_CR) {
				label = tooltip.addPara("当该舰战备值 (CR) 低于 %s 时，打捞起重机将无法使用。 "
						+ "当该舰的战备充足时，将提高 %s 的舰队打捞能力。", 
						opad, h, "" + Math.round(MIN_CR * 100f) + "%",
						"" + Math.round(fleetModWithOneMore * 100f) + "%");
				label.setHighlightColors(new Color[] {bad, h});
				label.setHighlight("" + Math.round(MIN_CR * 100f) + "%",
						"" + Math.round(fleetModWithOneMore * 100f) + "%");				
			} else {
				// The removal figure is shown only when the fleet bonus exceeds this ship's own
				// amount.
				if (fleetMod > currShipMod) {
					tooltip.addPara("移除该舰会使增益降至 %s。 添加同类舰船会使增益提高至 %s。", 
							opad, h, "" + Math.round(fleetModWithoutThisShip * 100f) + "%",
							"" + Math.round(fleetModWithOneMore * 100f) + "%");
				} else {
					tooltip.addPara("添加同类舰船会使增益提高至 %s。", 
							opad, h, "" + Math.round(fleetModWithOneMore * 100f) + "%");
				}
			}
			
			tooltip.addPara("当前舰队的战后打捞能力为 %s。", opad, h, 
					"" + Math.round(getAdjustedGantryModifierForPostCombatSalvage(fleet) * 100f) + "%");
		}
	}
	
	/**
	 * Gets the ability mod that applies after combat. 
	 * @param fleet
	 * @return
	 */
	public static float getAdjustedGantryModifierForPostCombatSalvage(CampaignFleetAPI fleet) {
		return getAdjustedGantryModifier(fleet, null, 0) * BATTLE_SALVAGE_MULT;
	}
	
	/**
	 * skipId excludes one fleet member, to preview removal, and add counts one extra ship with
	 * that bonus, to preview adding one; mothballed members, members under MIN_CR and members with
	 * no positive bonus are ignored.
	 */
	public static float getAdjustedGantryModifier(CampaignFleetAPI fleet, String skipId, float add) {
		float max = 0f;
		float total = 0f;
		for (FleetMemberAPI member : fleet.getFleetData().getMembersListCopy()) {
			if (member.isMothballed()) continue;
			if (member.getRepairTracker().getCR() < MIN_CR) continue;
			
			if (member.getId().equals(skipId)) continue;
			float v = member.getStats().getDynamic().getMod("salvage_value_bonus_ship").computeEffective(0);
			if (v <= 0) continue;
			
			if (v > max) {
				max = v;
			}
			total += v;
		}
		
		if (add > max) max = add;
		total += add;
		
		if (max <= 0) return 0;
		
		// units measures the total in multiples of the largest bonus; at one unit or less, the
		// largest bonus is returned unchanged.
		float units = total / max;
		if (units <= 1) return max;
		
		// diminishing returns for each additional ship
		float mult = Misc.logOfBase(2.5f, units) + 1;
		// Example: two bonuses of 0.3 give units 2 and mult = log base 2.5 of 2 + 1 ≈ 1.757, so
		// result = 0.6 * 1.757 / 2 ≈ 0.527, stored as 0.53.
		float result = total * mult / units;
		
		if (result <= 0) {
			result = 0f;
		} else {
			// truncating to 2 decimals
			result = Math.round(result * 100f) / 100f;
			// Any positive result is kept at 0.01 or more, so a tiny bonus still shows as 1%.
			result = Math.max(result, 0.01f);
		}
		
		return result;
	}
	
    public boolean isApplicableToShip(ShipAPI ship) {
		// Requires a civilian hull per MaruUtils.isCivilian, with neither the repair_gantry nor
		// the maru_deepblue_explorationmodule hull mod already on the variant.
		if(MaruUtils.isCivilian(ship.getFleetMember())&&!ship.getVariant().getHullMods().contains("repair_gantry")&&!ship.getVariant().getHullMods().contains("maru_deepblue_explorationmodule")){ 
			return true;
			}
		return false;
    }
    
    public String getUnapplicableReason(ShipAPI ship) {
		if (!MaruUtils.isCivilian(ship.getFleetMember()))
	     return "只能安装在民用船上";
		if(ship.getVariant().getHullMods().contains("repair_gantry")) return "已经安装了内置的 打捞起重机 插件了";
		if(ship.getVariant().getHullMods().contains("maru_deepblue_explorationmodule")) return "不兼容于 高级智能勘探设备";
		 return null;
    }
	    
	
}
