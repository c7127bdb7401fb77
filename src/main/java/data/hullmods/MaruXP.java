/*
 * Hull mod that adds flat flux capacity and dissipation scaled by AI core counts from
 * MaruDataManager. It also lowers maximum combat readiness according to how many active combat
 * ships the player fleet holds. In combat it shows the player's ship a status line with the core
 * counts, each limited by the maximums in aml_DeepblueStormSystem. getDescriptionParam repeats the
 * same clamping for the tooltip, so both copies must stay in step.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.combat.aml_DeepblueStormSystem;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

public class MaruXP extends BaseHullMod {
	static CampaignFleetAPI playerfleet;

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// Capacity is capped at 10000 and dissipation at 1000, and both are cut to whole numbers
		// before they are applied.
		float flex = this.GetFlexBonus();
		float flexd = this.GetFlexRBonus();
		if (flex > 10000f) {
			flex = 10000f;
		}
		if (flexd > 1000f) {
			flexd = 1000f;
		}
		stats.getFluxCapacity().modifyFlat(id, (int) flex);
		stats.getFluxDissipation().modifyFlat(id, (int) flexd);
		// When there is no player fleet, no CR reduction is applied.
		CampaignFleetAPI fleet = Global.getSector().getPlayerFleet();
        if (fleet != null) {
            float csa = getCombatShipFP(fleet.getFleetData());
            // The CR loss is a flat fraction of max CR; three active combat ships give (3 - 1) *
            // 0.2 = 0.4.
            stats.getMaxCombatReadiness().modifyFlat(id, -1.0f * getCRDebuff(csa), "系统干扰");
        }

	}

	/**
	 * Dissipation per core is 20 for Alpha, 10 for Beta, 5 for Gamma and 2 for Story; 30 Alpha
	 * cores give 600.
	 */
	private float GetFlexRBonus() {
		float bonus = 0f;
		bonus += MaruDataManager.getAIXPCoreCount("Alpha") * 20;
		bonus += MaruDataManager.getAIXPCoreCount("Beta") * 10;
		bonus += MaruDataManager.getAIXPCoreCount("Gamma") * 5f;
		bonus += MaruDataManager.getAIXPCoreCount("Story") * 2f;
		return bonus;
	}

	/**
	 * Capacity uses ten times the dissipation rates; 50 Alpha and 10 Beta give 10000 + 1000 =
	 * 11000, which the callers clamp to 10000.
	 */
	private float GetFlexBonus() {
		float bonus = 0f;
		bonus += MaruDataManager.getAIXPCoreCount("Alpha") * 200;
		bonus += MaruDataManager.getAIXPCoreCount("Beta") * 100;
		bonus += MaruDataManager.getAIXPCoreCount("Gamma") * 50f;
		bonus += MaruDataManager.getAIXPCoreCount("Story") * 20f;
		return bonus;
	}

	/**
	 * INFO1 is the key that keeps the player status as one entry, refreshed every frame.
	 */
	public static Object INFO1 = new Object();

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		if (ship == null) {
			return;
		}
		CombatEngineAPI engine = Global.getCombatEngine();
		if (engine == null) {
			return;
		}
		// Only the player's own ship shows the status, and any count above its cap is shown as the
		// cap.
		if (ship == engine.getPlayerShip()) {
			engine.maintainStatusForPlayerShip(INFO1, Global.getSettings().getSpriteName("ui", "icon_energy"),
					I18nUtil.getTextString("AML_DBSTORM_COMBATINFO"),
					Math.min(aml_DeepblueStormSystem.MAXCOREAMOUNT_A, MaruDataManager.getAIXPCoreCount("Alpha")) + "/"
							+ Math.min(aml_DeepblueStormSystem.MAXCOREAMOUNT_B, MaruDataManager.getAIXPCoreCount("Beta")) + "/"
							+ Math.min(aml_DeepblueStormSystem.MAXCOREAMOUNT_G, MaruDataManager.getAIXPCoreCount("Gamma")) + "/"
							+ Math.min(aml_DeepblueStormSystem.MAXCOREAMOUNT_S, MaruDataManager.getAIXPCoreCount("Story")),
					false);
		}
	}

	public String getDescriptionParam(int index, HullSize hullSize, ShipAPI ship) {
		float flex = this.GetFlexBonus();
		float flexd = this.GetFlexRBonus();
		if (flex > 10000f) {
			flex = 10000f;
		}
		if (flexd > 1000f) {
			flexd = 1000f;
		}
		switch (index) {
		case 0:
			CampaignFleetAPI fleet = Global.getSector().getPlayerFleet();
			MutableCharacterStatsAPI fstats = Global.getSector().getPlayerStats();
			// Index 0 shows the CR loss as a whole percent, so 0.4 becomes 40%; without a fleet or
			// player stats it shows 0.
			if (fleet != null && fstats != null) {
				float csa = getCombatShipFP(fleet.getFleetData());

				return (int) (getCRDebuff(csa) * 100) + "%";
			}
			return "0";
		case 1:
			return "" + MaruDataManager.getAIXPCoreCount("Alpha");
		case 2:
			return "" + MaruDataManager.getAIXPCoreCount("Beta");
		case 3:
			return "" + MaruDataManager.getAIXPCoreCount("Gamma");
		case 4:
			// Indices 4 and 5 show the Custom and Omega counts, which no stat in this class uses.
			return "" + MaruDataManager.getAIXPCoreCount("Custom");
		case 5:
			return "" + MaruDataManager.getAIXPCoreCount("Omega");
		case 6:
			return "" + MaruDataManager.getAIXPCoreCount("Story");
		case 7:
			return (long) flex + "";
		case 8:
			return (long) flexd + "";
		default:
			return "";
		}
	}

	/**
	 * The method counts ships, not fleet points: each member that is neither mothballed nor
	 * civilian adds 1, whatever its size.
	 */
	public float getCombatShipFP(FleetDataAPI data) {
		float res = 0;
		for (FleetMemberAPI curr : data.getMembersListCopy()) {
			if (curr.isMothballed()) {
				continue;
			}
			if (MaruUtils.isCivilian(curr)) {
				continue;
			}
			res += 1;
		}
		return res;
	}

	public float getPoints(FleetMemberAPI member) {
		return member.getDeploymentPointsCost();
	}

	// each active combat ship beyond the first costs 20% max CR
	public float getCRDebuff(float totalpoint) {
		// No upper bound is applied here, so six active combat ships give a reduction of 1.0.
		if (totalpoint <= 1.0f)
		{
			return 0.0f;
		}
		return (totalpoint - 1.0f) * 0.2f;
	}

}
