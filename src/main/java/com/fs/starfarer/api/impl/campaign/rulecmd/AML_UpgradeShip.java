/*
 * Runs as a dialog rule command that applies one named upgrade to the single fleet member returned
 * by MaruDataManager.getDeepblue() and then charges its cost. The first rule parameter is resolved
 * to an upgrade type. A switch then either installs a module variant together with a marker
 * permanent hull mod, adds a hull mod alone, or grants AI study XP and records the amount in
 * global memory. Afterwards the member is flagged for a stat refresh, and the cost string is
 * computed from the already-modified variant and applied.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.loading.VariantSource;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

public class AML_UpgradeShip extends BaseCommandPlugin {
    public static long OMEGAXP = 500000;
    /**
     * These amounts are the XP that each matching AISTUDY case passes to addAIXP and writes to
     * $amlUpgradeResult.
     */
    public static long ALPHAXP = 100000;
    public static long BETAXP = 50000;
    public static long GAMMAXP = 20000;
    public static long CUSTOMXP = 20000;
    public static long STORYPOINTXP = 10000;

    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params,
                           Map<String, MemoryAPI> memoryMap) {
        // get the Deepblue fleet member
        FleetMemberAPI targetMember = MaruDataManager.getDeepblue();
        // With no target member the command fails before anything is changed or charged.
        if (targetMember == null)
            return false;

        // upgrade fleet member

        String upgradeId = params.get(0).getString(memoryMap);
        // params.get(0) requires at least one parameter. getString resolves it against memoryMap,
        // so the rule may pass either a literal id or a memory variable.
        AML_RestoreOrUpgradeAvailable.AMLUpgradeType upgrade = AML_RestoreOrUpgradeAvailable.AMLUpgradeType
                .getUpgrade(upgradeId);
        // An unrecognised id yields null and fails the command without any change or cost.
        if (upgrade == null)
            return false;

        // add mod
        switch (upgrade) {
            // Each MODULE_ case follows the same order: add its marker perma mod, load a stock
            // variant by id, place it in the named slot, and mark both that module and the parent
            // variant with REFIT source. This keeps the slot change on this member's own variant
            // instead of treating it as the stock one.
            case MODULE_BASE:
                targetMember.getVariant().addPermaMod("maru_modstep1");
                // The local variable full is reused by every later module case, since switch cases
                // share one scope.
                ShipVariantAPI full = Global.getSettings().getVariant("atlas7_unique_base_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_BASE", full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                break;
            case MODULE_BUTTOM:
                targetMember.getVariant().addPermaMod("maru_modstep2");
                full = Global.getSettings().getVariant("atlas7_unique_buttom_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_BUTTOM", full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                break;
            case MODULE_LEFTTOP:
                targetMember.getVariant().addPermaMod("maru_modsteplefttop");
                full = Global.getSettings().getVariant("atlas7_unique_left_missle_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_LEFTTOP", full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                break;
            case MODULE_RIGHTTOP:
                targetMember.getVariant().addPermaMod("maru_modsteprighttop");
                full = Global.getSettings().getVariant("atlas7_unique_right_missle_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_RIGHTTOP", full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                break;
            case MODULE_LEFTBUTTOM:
                targetMember.getVariant().addPermaMod("maru_modstepleftbuttom");
                full = Global.getSettings().getVariant("atlas7_unique_apogee_left_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_LEFTBUTTOM", full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                break;
            case MODULE_RIGHTBUTTOM:
                targetMember.getVariant().addPermaMod("maru_modsteprightbuttom");
                full = Global.getSettings().getVariant("atlas7_unique_apogee_right_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_RIGHTBUTTOM", full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                break;
            case MODULE_LEFTFLIGHTBAY:
                targetMember.getVariant().addPermaMod("maru_modstepleftflightbay");
                // Both flight bay cases, left and right, load the same variant id and fetch it
                // separately, so each slot gets the result of its own getVariant call.
                full = Global.getSettings().getVariant("atlas7_unique_flightbay_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_LEFTFLIGHTBAY", full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                break;
            case MODULE_RIGHTFLIGHTBAY:
                targetMember.getVariant().addPermaMod("maru_modsteprightflightbay");
                full = Global.getSettings().getVariant("atlas7_unique_flightbay_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_RIGHTFLIGHTBAY", full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                break;
            case MODULE_SUBENGINE:
                targetMember.getVariant().addPermaMod("maru_modsubengine");
                full = Global.getSettings().getVariant("atlas7_unique_subengine_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_ENGINE", full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                break;
            // The cases from here to EXTRA_STORE only add a permanent hull mod and do not touch
            // modules.
            case P_SHIELDS:
                targetMember.getVariant().addPermaMod("maru_paragonshield");
                break;
            case O_ARMOR:
                targetMember.getVariant().addPermaMod("maru_onslaughtarmor");
                break;
            case C_FLEX:
                targetMember.getVariant().addPermaMod("maru_conquerorflex");
                break;
            case MK_astral:
                targetMember.getVariant().addPermaMod("maru_MK_astral");
                break;
            case MK_invictus:
                targetMember.getVariant().addPermaMod("maru_MK_invictus");
                break;
            case MK_pegasus:
                targetMember.getVariant().addPermaMod("maru_MK_pegasus");
                break;
            case MK_ziggurat:
                targetMember.getVariant().addPermaMod("maru_MK_ziggurat");
                break;
            case HP_MODULE:
                targetMember.getVariant().addPermaMod("maru_hpmodule");
                break;
            case GAMECENTER:
                targetMember.getVariant().addPermaMod("maru_deepblue_gamecenter");
                break;
            case FLEX_ENGINE:
                targetMember.getVariant().addPermaMod("maru_deepblue_flexengine");
                break;
            case AUTO_ARMOR:
                targetMember.getVariant().addPermaMod("maru_deepblue_autorepairarmor");
                break;
            case AUTO_WEAPON:
                targetMember.getVariant().addPermaMod("maru_deepblue_autoweapon");
                break;
            case FIGHTERCLONE:
                targetMember.getVariant().addPermaMod("maru_chassis_storage");
                break;
            case REPAIRWINGS:
                targetMember.getVariant().addPermaMod("maru_modrepairwings");
                // This expects SECTION_BASE to already hold a module variant, such as the one
                // MODULE_BASE installs. It then replaces the wing in bay index 0 of that module.
                targetMember.getVariant().getModuleVariant("SECTION_BASE").setWingId(0, "water_mini_wing");
                break;
            case EXTRA_STORE:
                targetMember.getVariant().addPermaMod("maru_coronal_portal");
                break;
            // The AISTUDY cases leave the ship unchanged. They add XP under a tag and store the
            // granted amount so later rule text can read it; for example, alpha stores 100000.
            case AISTUDY_ALPHA:
                MaruDataManager.addAIXP(ALPHAXP, "Alpha");
                memoryMap.get(MemKeys.GLOBAL).set("$amlUpgradeResult", ALPHAXP, 0);
                break;
            case AISTUDY_BETA:
                MaruDataManager.addAIXP(BETAXP, "Beta");
                memoryMap.get(MemKeys.GLOBAL).set("$amlUpgradeResult", BETAXP, 0);
                break;
            case AISTUDY_GAMMA:
                MaruDataManager.addAIXP(GAMMAXP, "Gamma");
                memoryMap.get(MemKeys.GLOBAL).set("$amlUpgradeResult", GAMMAXP, 0);
                break;
            case AISTUDY_STORYPOINT:
                MaruDataManager.addAIXP(STORYPOINTXP, "Story");
                memoryMap.get(MemKeys.GLOBAL).set("$amlUpgradeResult", STORYPOINTXP, 0);
                break;

        }
        // This runs after every case, including the AI study ones, so stats are recomputed after
        // mods or modules change.
        targetMember.setStatUpdateNeeded(true);

        // consume cost

        String costs = AML_RestoreOrUpgradeAvailable.AMLUpgradeType.getCost(upgrade, targetMember.getVariant());
        // An empty cost string means nothing is charged.
        if (!costs.isEmpty()) {
            MaruUtils.applyCost(costs);
        }

        // Returning true tells the rule system that the command ran and the upgrade was applied.
        return true;
    }
}
