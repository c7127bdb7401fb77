/*
 * Runs the factory menu for the one fleet member that MaruDataManager.getDeepblue returns. Each
 * call shows a portrait and then reads the first rule token as a command. Check commands compute a
 * yes/no answer from saved switches, an XP value, the module count and installed hull mods. Action
 * commands change the ship or set a switch, then fire the GularetEvent_FactoryMenu trigger to
 * redraw the menu. The switches the actions set are the ones later checks read, which chains the
 * unlocks together.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.loading.VariantSource;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

public class AML_GularetEvent_FactoryMenu extends BaseCommandPlugin {
    /**
     * Returns true for an action or a passed check. Returns false when no ship exists or a check
     * fails. A call with no token, or with an unknown token, redraws the menu and returns true.
     */
    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        TextPanelAPI text = dialog.getTextPanel();

        // 显示肖像图片
        PersonAPI cxg = MaruDataManager.GetOrAddCXGPerson();
        // The portrait is shown on every call, including pure checks, before any command is
        // examined.
        dialog.getVisualPanel().showPersonInfo(cxg,true);
        dialog.showVisualPanel();

        FleetMemberAPI targetMember = MaruDataManager.getDeepblue();

        // Without the ship, every command stops here: the message is printed, the visual panel is
        // hidden again and options are rebuilt via PopulateOptions instead of the factory menu.
        // Because false is returned, any check made here also fails.
        if (targetMember == null) { // 没有深海时候
            text.addPara(I18nUtil.getTextString("AML_GularetEvent_FactoryMenu_NODB"));
            dialog.hideVisualPanel();
            FireAll.fire(null, dialog, memoryMap, "PopulateOptions");
            return false;
        }

        if ( params.size() > 0 ) {
            String command = params.get(0).getString(memoryMap);
            // 工厂选项入口
            if (command.equals("dofirstModule")) {   // 加装初次模块
                // 添加传感器阵列
                if (!targetMember.getVariant().hasHullMod("maru_deepblue_sensorarray")) {
                    // The hasHullMod guard means a repeated run does not call addPermaMod again.
                    targetMember.getVariant().addPermaMod("maru_deepblue_sensorarray");
                }
                // A variant loaded by id fills the SECTION_OTHER_FREE_1 module slot. Both it and
                // the parent variant are marked REFIT, so they count as edited rather than stock.
                ShipVariantAPI uniqueCenterVariant = Global.getSettings().getVariant("atlas7_unique_center_std");
                uniqueCenterVariant.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_OTHER_FREE_1", uniqueCenterVariant);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                MaruDataManager.setSwitch("CXG_Factory_firstVisit", true);
                // DomainProductsEntry is the switch event1entry requires, so event 1 only becomes
                // available after this first module is fitted.
                MaruDataManager.setSwitch("CXG_Factory_DomainProductsEntry",true);

                FireAll.fire(null, dialog, memoryMap, "GularetEvent_FactoryMenu");
                return true;
            }
            // Most checks test the event's done switch first, so an event already run is not
            // offered again, and only then test its requirement.
            if (command.equals("event1entry")){ //判断是否有权限触发事件1
                if (!MaruDataManager.getSwitch("CXG_Factory_DomainProductsEntry")) {
                    return false;
                }
                if (MaruDataManager.getSwitch("CXG_Factory_event1")){
                    return false;
                }
                // A threshold of 0 passes any non-negative XP: XP 0 gives true, and only a
                // negative value fails.
                if (MaruDataManager.getCXGXP()>=0){
                    return true;
                }
                return false;
            }
            if (command.equals("CoordinatedManeuverEntry")){ //判定是否有权限触发 协同机动禁化
                // Offered only while the mod is missing and XP is at least 1000. For example, XP
                // 999 gives false, and XP 1500 with the mod installed also gives false.
                if (!targetMember.getVariant().hasHullMod("maru_deepblue_coordinatedmaneuver")) {
                    if (MaruDataManager.getCXGXP()>=1000){
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
            if (command.equals("event2entry")){ //判断是否有权限触发事件2
                if (MaruDataManager.getSwitch("CXG_Factory_event2")){
                    return false;
                }
                // XP 2999 gives false and 3000 gives true.
                if (MaruDataManager.getCXGXP()>=3000){
                    return true;
                }
                return false;
            }
            if (command.equals("event3entry")){ //判断是否有权限触发事件3
                if (MaruDataManager.getSwitch("CXG_Factory_event3")){
                    return false;
                }
                // Event 3 has no XP requirement; it opens once doevent2 has set
                // CXG_Factory_event2.
                if (MaruDataManager.getSwitch("CXG_Factory_event2")){
                    return true;
                } else {
                    return false;
                }
            }
            if (command.equals("unlockspitemsurveyentry")){
                if (MaruDataManager.getSwitch("CXG_Factory_unlockspitemsurvey")){
                    return false;
                }
                // Needs at least 5000 XP and a survey not yet unlocked.
                if (MaruDataManager.getCXGXP() >= 5000) {
                    return true;
                } 
                return false;
            }
            if (command.equals("moduleevent1entry")) { // 模块事件1入口校验
                if (MaruDataManager.getSwitch("CXG_Factory_moduleevent1")){
                    return false;
                }
                // Any deep-blue module count of one or more passes.
                if (MaruDataManager.GetDeepblueModuleAmount() >= 1) {
                    return true;
                } else {
                    return false;
                }
            }
            if (command.equals("moduleevent2entry")) { // 模块事件2入口校验
                if (MaruDataManager.getSwitch("CXG_Factory_moduleevent2")){
                    return false;
                }
                // Every requirement must hold: module event 1 done, both top step hull mods
                // present, and XP of at least 2000. For example, XP 5000 with the right-top mod
                // missing still gives false.
                if (!MaruDataManager.getSwitch("CXG_Factory_moduleevent1")){
                    return false;
                }
                ShipVariantAPI variant = targetMember.getVariant();
                if (!variant.hasHullMod("maru_modsteplefttop")) {
                    return false;
                }
                if (!variant.hasHullMod("maru_modsteprighttop")) {
                    return false;
                }
                if (MaruDataManager.getCXGXP() >= 2000) {
                    return true;
                } else {
                    return false;
                }
            }
            if (command.equals("unlockcivilianship")){ // 解锁民用舰入口
                if (MaruDataManager.getSwitch("CXG_unlockcivilianship")){
                    return false;
                }
                // Requires event 3 done and XP of at least 10000. XP alone is not enough.
                if (!MaruDataManager.getSwitch("CXG_Factory_event3")){
                    return false;
                }
                if (MaruDataManager.getCXGXP()>=10000){
                    return true;
                }
                return false;
            }
            if (command.equals("civilianshipentry")){ // 民用舰船加装入口
                // The switch is returned directly, so this becomes true as soon as
                // dounlockcivilianship has run.
                return MaruDataManager.getSwitch("CXG_unlockcivilianship");
            }
            
            if (command.equals("doevent1")){
                // Each "do" branch sets the switch its entry check tests first, so the option
                // disappears once it has run, and then redraws the menu.
                MaruDataManager.setSwitch("CXG_Factory_event1",true);
                FireAll.fire(null, dialog, memoryMap, "GularetEvent_FactoryMenu");
                return true;
            }
            if (command.equals("doevent2")){
                MaruDataManager.setSwitch("CXG_Factory_event2",true);
                FireAll.fire(null, dialog, memoryMap, "GularetEvent_FactoryMenu");
                return true;
            }
            if (command.equals("doevent3")) {
                MaruDataManager.setSwitch("CXG_Factory_event3",true);
                FireAll.fire(null, dialog, memoryMap, "GularetEvent_FactoryMenu");
                return true;
            }
            if (command.equals("dounlockcivilianship")){
                MaruDataManager.setSwitch("CXG_unlockcivilianship",true);
                // The unlock message is drawn in the highlight color.
                text.addPara(I18nUtil.getTextString("AML_unlockcivilianship"),Misc.getHighlightColor());
                FireAll.fire(null, dialog, memoryMap, "GularetEvent_FactoryMenu");
                return true;
            }
            if (command.equals("domoduleevent1")) {
                MaruDataManager.setSwitch("CXG_Factory_moduleevent1", true);
                FireAll.fire(null,dialog,memoryMap,"GularetEvent_FactoryMenu");
                return true;
            }
            if (command.equals("domoduleevent2")) {
                MaruDataManager.setSwitch("CXG_Factory_moduleevent2", true);
                // Adds the turret hull mod if absent, then places a turret variant in both the
                // left and the right module slot. The variant is fetched separately for each slot.
                if (!targetMember.getVariant().hasHullMod("maru_modweaponturret")) {
                    targetMember.getVariant().addPermaMod("maru_modweaponturret");
                }
                ShipVariantAPI leftTurretVariant = Global.getSettings().getVariant("atlas7_unique_weaponturret_std");
                ShipVariantAPI rightTurretVariant = Global.getSettings().getVariant("atlas7_unique_weaponturret_std");
                leftTurretVariant.setSource(VariantSource.REFIT);
                rightTurretVariant.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_OTHER_LEFT_1", leftTurretVariant);
                targetMember.getVariant().setModuleVariant("SECTION_OTHER_RIGHT_1", rightTurretVariant);
                targetMember.getVariant().setSource(VariantSource.REFIT);
                FireAll.fire(null,dialog,memoryMap,"GularetEvent_FactoryMenu");
                return true;
            }
            if (command.equals("doCoordinatedManeuver")) {
                // No switch is set here: CoordinatedManeuverEntry reads the installed mod itself,
                // so once the mod is added the option is no longer offered.
                targetMember.getVariant().addPermaMod("maru_deepblue_coordinatedmaneuver");
                FireAll.fire(null,dialog,memoryMap,"GularetEvent_FactoryMenu");
                return true;
            }
            if (command.equals("dounlockspitemsurvey")) {
                // The ability is unlocked through MaruUtils, with the text panel passed in, before
                // the switch that hides this option is set.
                MaruUtils.unlockAbility(text, "aml_spitem_survey");
                MaruDataManager.setSwitch("CXG_Factory_unlockspitemsurvey", true);
                FireAll.fire(null,dialog,memoryMap,"GularetEvent_FactoryMenu");
                return true;
            }
            // 工厂选项入口结束
        }

        // Reached with no token, or with a token that matches no command: the menu is redrawn and
        // true is returned.
        FireAll.fire(null, dialog, memoryMap, "GularetEvent_FactoryMenu");

        return true;
    }
}
