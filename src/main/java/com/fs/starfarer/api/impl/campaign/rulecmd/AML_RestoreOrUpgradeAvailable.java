/*
 * Decides whether one ship tracked by id in sector memory can be upgraded at the current
 * interaction target, and fills global memory with strings for the dialog. execute delegates to
 * anyUpgradeAvailable, which first finds the player's fleet member whose id matches the stored
 * value. It then checks the target's spaceport and the faction's standing with the player, and
 * asks the enum which upgrades the ship's installed hull mods still allow. For every such upgrade
 * it stores a localized cost string, and execute adds display strings only when the answer is
 * true.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.RepLevel;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.ids.Factions;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.util.Misc;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;

public class AML_RestoreOrUpgradeAvailable extends BaseCommandPlugin {

	/**
	 * Each constant's id matches its constant name, and costs is an ampersand-joined list of
	 * colon-separated entries whose first field is a category such as Resources, Ships, Special or
	 * StoryPoints.
	 */
	public static enum AMLUpgradeType {
		MODULE_BASE("MODULE_BASE", "Resources:metals:1000&Resources:rare_metals:250&Resources:heavy_machinery:100"),
		MODULE_BUTTOM("MODULE_BUTTOM", "Resources:metals:1000&Resources:rare_metals:250&Resources:heavy_machinery:100"),
		MODULE_LEFTTOP("MODULE_LEFTTOP", "Resources:metals:500&Resources:rare_metals:100&Resources:heavy_machinery:50"),
		MODULE_RIGHTTOP("MODULE_RIGHTTOP", "Resources:metals:500&Resources:rare_metals:100&Resources:heavy_machinery:50"),
		MODULE_LEFTBUTTOM("MODULE_LEFTBUTTOM", "Ships:apogee"),
		MODULE_RIGHTBUTTOM("MODULE_RIGHTBUTTOM", "Ships:apogee"),
		MODULE_LEFTFLIGHTBAY("MODULE_LEFTFLIGHTBAY", "Resources:metals:500&Resources:rare_metals:100&Resources:heavy_machinery:50"),
		MODULE_RIGHTFLIGHTBAY("MODULE_RIGHTFLIGHTBAY", "Resources:metals:500&Resources:rare_metals:100&Resources:heavy_machinery:50"),
		MODULE_SUBENGINE("MODULE_SUBENGINE", "Resources:metals:1000&Resources:rare_metals:250&Resources:heavy_machinery:100"),
		P_SHIELDS("P_SHIELDS", "Ships:paragon"),
		O_ARMOR("O_ARMOR", "Ships:onslaught"),
		C_FLEX("C_FLEX", "Ships:conquest"),
		MK_astral("MK_astral", "Ships:astral"),
		MK_invictus("MK_invictus", "Ships:invictus"),
		MK_pegasus("MK_pegasus", "Ships:pegasus"),
		MK_ziggurat("MK_ziggurat", "Ships:ziggurat"),
		HP_MODULE("HP_MODULE", "Resources:metals:1000&Resources:rare_metals:250&Resources:heavy_machinery:100"),
		GAMECENTER("GAMECENTER", "Special:dealmaker_holosuite:1"),
		FLEX_ENGINE("FLEX_ENGINE", "Special:cryoarithmetic_engine:1"),
		AUTO_ARMOR("AUTO_ARMOR", "Special:pristine_nanoforge:1"),
		AUTO_WEAPON("AUTO_WEAPON", "Special:synchrotron:1"),
		FIGHTERCLONE("FIGHTERCLONE", "Special:drone_replicator:1"),
		REPAIRWINGS("REPAIRWINGS", "Special:drone_replicator:1"),
		EXTRA_STORE("EXTRA_STORE", "Special:coronal_portal:1"),
		AISTUDY_ALPHA("AISTUDY_ALPHA", "Resources:alpha_core:1"),
		AISTUDY_BETA("AISTUDY_BETA", "Resources:beta_core:1"),
		AISTUDY_GAMMA("AISTUDY_GAMMA", "Resources:gamma_core:1"),
		AISTUDY_STORYPOINT("AISTUDY_STORYPOINT", "StoryPoints:1");

		public final String id;
		public final String costs;
		private AMLUpgradeType(String id, String costs) {
			this.id = id;
			this.costs = costs;
		}

		public static EnumSet<AMLUpgradeType> getCurrentUpgrades(ShipVariantAPI variant) {
			EnumSet<AMLUpgradeType> upgrades = EnumSet.noneOf(AMLUpgradeType.class);
			if (variant == null) return upgrades;
			String id = variant.getHullSpec().getHullId();
			if (!id.startsWith("atlas7_unique")) return upgrades;
			return upgrades;
		}
		/**
		 * Offers every upgrade whose hull mod is absent, but only for hulls whose id starts with
		 * "atlas7_unique"; a null variant or another hull gives an empty set. The four AI-study
		 * entries are added unconditionally for a qualifying hull, so its result is never empty.
		 */
		public static EnumSet<AMLUpgradeType> getPossibleUpgrades(ShipVariantAPI variant) {
			EnumSet<AMLUpgradeType> upgrades = EnumSet.noneOf(AMLUpgradeType.class);
			if (variant == null) return upgrades;
			String id = variant.getHullSpec().getHullId();
			if (!id.startsWith("atlas7_unique")) return upgrades;
			upgrades.add(AISTUDY_ALPHA);
			upgrades.add(AISTUDY_BETA);
			upgrades.add(AISTUDY_GAMMA);
			upgrades.add(AISTUDY_STORYPOINT);
			if (!variant.hasHullMod("maru_paragonshield")) upgrades.add(P_SHIELDS);
			if (!variant.hasHullMod("maru_onslaughtarmor")) upgrades.add(O_ARMOR);
			if (!variant.hasHullMod("maru_conquerorflex")) upgrades.add(C_FLEX);
			if (!variant.hasHullMod("maru_MK_astral")) upgrades.add(MK_astral);
			if (!variant.hasHullMod("maru_MK_invictus")) upgrades.add(MK_invictus);
			if (!variant.hasHullMod("maru_MK_pegasus")) upgrades.add(MK_pegasus);
			if (!variant.hasHullMod("maru_MK_ziggurat")) upgrades.add(MK_ziggurat);
			//for HP
			if (!variant.hasHullMod("maru_hpmodule")) upgrades.add(HP_MODULE);
			//for DeepBlue
			if (!variant.hasHullMod("maru_deepblue_gamecenter")) upgrades.add(GAMECENTER);
			if (!variant.hasHullMod("maru_deepblue_flexengine")) upgrades.add(FLEX_ENGINE);
			// REPAIRWINGS is reachable only once the auto-repair armor mod is installed, and then
			// only with maru_modstep1 present and maru_modrepairwings absent; with all three
			// conditions met, REPAIRWINGS is added and AUTO_ARMOR is not.
			if (!variant.hasHullMod("maru_deepblue_autorepairarmor")) upgrades.add(AUTO_ARMOR);
			else if (!variant.hasHullMod("maru_modrepairwings") && variant.hasHullMod("maru_modstep1")) {
				upgrades.add(REPAIRWINGS);
			}
			if (!variant.hasHullMod("maru_deepblue_autoweapon")) upgrades.add(AUTO_WEAPON);
			if (!variant.hasHullMod("maru_chassis_storage")) upgrades.add(FIGHTERCLONE);
			if (!variant.hasHullMod("maru_coronal_portal")) upgrades.add(EXTRA_STORE);
			//modules
			//step1
			if (!variant.hasHullMod("maru_modstep1")) {
				upgrades.add(MODULE_BASE);
			} else {
				if (!variant.hasHullMod("maru_modsteplefttop")) upgrades.add(MODULE_LEFTTOP);
				if (!variant.hasHullMod("maru_modsteprighttop")) upgrades.add(MODULE_RIGHTTOP);
				if (!variant.hasHullMod("maru_modstepleftflightbay")) upgrades.add(MODULE_LEFTFLIGHTBAY);
				if (!variant.hasHullMod("maru_modsteprightflightbay")) upgrades.add(MODULE_RIGHTFLIGHTBAY);
				//step2
				if (!variant.hasHullMod("maru_modstep2")) {
					upgrades.add(MODULE_BUTTOM);
				} else {
					if (!variant.hasHullMod("maru_modstepleftbuttom")) upgrades.add(MODULE_LEFTBUTTOM);
					if (!variant.hasHullMod("maru_modsteprightbuttom")) upgrades.add(MODULE_RIGHTBUTTOM);
					if (!variant.hasHullMod("maru_modsubengine")) upgrades.add(MODULE_SUBENGINE);
				}
			}
			return upgrades;
		}

		/**
		 * Linear, case-sensitive search on id, so "mk_astral" finds nothing; null or an unknown
		 * name returns null.
		 */
		public static AMLUpgradeType getUpgrade(String name) {
			if (name == null) return null;
			for (AMLUpgradeType type : AMLUpgradeType.values()) {
				if (type.id.contentEquals(name)) {
					return type;
				}
			}
			return null;
		}
		/**
		 * The variant only switches between an empty string for null and the constant's costs
		 * text.
		 */
		public static String getCost(AMLUpgradeType type, ShipVariantAPI variant) {
			if (variant == null) return "";
			return type.costs;
		}

	}

	@Override
	public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		FleetMemberAPI targetMember = MaruDataManager.getDeepblue();
		boolean upgrade = anyUpgradeAvailable(ruleId, dialog, params, memoryMap);
		if (upgrade) {
			memoryMap.get(MemKeys.GLOBAL).set("$AMLUpgradeStr", I18nUtil.getTextString("AMLUpgradeStr"), 0f);
			// The tooltip depends on the data manager's own lookup, which is separate from the
			// fleet search that decided the upgrade result.
			if (targetMember != null) {
				memoryMap.get(MemKeys.GLOBAL).set("$AMLUpgradeTooltip", I18nUtil.getTextString("AMLUpgradeTooltip"), 0f);
			}
		}
		return upgrade;
	}

	protected boolean anyUpgradeAvailable(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		// Without the stored id key the method ends here, so none of the memory keys below are
		// written.
		if (!Global.getSector().getMemoryWithoutUpdate().contains(MaruDataManager.DEEPBLUE_ID_KEY))
			return false;
		CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
		if (playerFleet == null) return false;
		String targetId = Global.getSector().getMemoryWithoutUpdate().getString(MaruDataManager.DEEPBLUE_ID_KEY);
		FleetMemberAPI targetMember = null;
		// Compares each member of a copy of the fleet list against the stored id and keeps the
		// first match.
		for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
			if (member.getId().contentEquals(targetId)) {
				targetMember = member;
				break;
			}
		}
		if (targetMember == null)
			return false;
		// Written before the spaceport and reputation checks, so the ship name stays set even when
		// those checks return false.
		memoryMap.get(MemKeys.GLOBAL).set("$amlUpgradeShip", targetMember.getShipName(), 0f);

		SectorEntityToken entity = dialog.getInteractionTarget();

		// An entity with no market passes; only a market that lacks a spaceport blocks the
		// upgrade.
		if (entity.getMarket() != null && !entity.getMarket().hasSpaceport()) {
			return false;
		}

		RepLevel level = entity.getFaction().getRelationshipLevel(Factions.PLAYER);
		// Suspicious or any better level passes; inhospitable and worse return false.
		if (!level.isAtWorst(RepLevel.SUSPICIOUS)) {
			return false;
		}

		EnumSet<AMLUpgradeType> possibleUpgrades = AMLUpgradeType.getPossibleUpgrades(targetMember.getVariant());
		// One key per offered upgrade, for example MK_astral yields
		// "$amlUpgrade_MK_astral_CostStr", whose value comes from localized text rather than from
		// the enum's costs field.
		for (AMLUpgradeType upgrade : possibleUpgrades) {
			memoryMap.get(MemKeys.GLOBAL).set("$amlUpgrade_" + upgrade.id + "_CostStr", getCostStr(upgrade), 0f);
		}
		return !possibleUpgrades.isEmpty();
	}

	/**
	 * Builds the text key from the id, for example P_SHIELDS reads "P_SHIELDS_costs".
	 */
	public String getCostStr(AMLUpgradeType upgrade) {
		String costskey = upgrade.id + "_costs";
		return I18nUtil.getTextString(costskey);
	}
}
