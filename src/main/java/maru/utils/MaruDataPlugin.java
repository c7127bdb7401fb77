/*
 * Mod lifecycle hooks that prepare the campaign on every game load, build the added star system
 * for a new game, persist business settings around saves and start the shader library once at
 * application start. On load, data is loaded first, then one campaign script and one fleet-meeting
 * listener are put in place, and the fleet member from MaruDataManager.getDeepblue gets its tags,
 * ability, hull mod and module sections brought into line. Business settings are created in
 * onNewGame, written in beforeGameSave and read back on later loads.
 */
package maru.utils;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignEventListener;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.loading.VariantSource;

import data.scripts.world.MarunanaSolarGen;

import exerelin.campaign.SectorManager;

import java.util.ArrayList;

import maru.plugins.AML_CampaignPlugin;
import maru.plugins.AML_FleetMeetingPlugin;

import org.dark.shaders.util.ShaderLib;

public class MaruDataPlugin extends BaseModPlugin {
    @Override
    public void onGameLoad(boolean newGame) {
        MaruDataManager.loadData();

        // A loaded sector keeps its scripts, so a new one is added only when absent; otherwise the
        // first existing instance reloads its effects and the loop stops.
        if (!Global.getSector().hasScript(AML_CampaignPlugin.class)) {
            Global.getSector().addScript(new AML_CampaignPlugin());
        } else {
            for (EveryFrameScript effect : Global.getSector().getScripts()) {
                if (effect instanceof AML_CampaignPlugin) {
                    ((AML_CampaignPlugin) effect).loadEffects();
                    break;
                }
            }
        }

        // Matching listeners are gathered first and removed after the loop, so the collection
        // being iterated is not changed while it is walked.
        ArrayList<CampaignEventListener> listtoremove=new ArrayList<>();
        for(CampaignEventListener listener: Global.getSector().getAllListeners()){
            if(listener instanceof AML_FleetMeetingPlugin){
                listtoremove.add(listener);
            }
        }
        for(CampaignEventListener listener: listtoremove){
            Global.getSector().removeListener(listener);
        }
        // Adding a fresh listener after removing old ones leaves exactly one instance per load.
        AML_FleetMeetingPlugin listener = new AML_FleetMeetingPlugin(false);
        Global.getSector().addListener(listener);

        // This early return also skips loadBusinessSetting further down, not just the variant
        // patching.
        CampaignFleetAPI playerFleet=Global.getSector().getPlayerFleet();
        if(playerFleet==null)
            return;

        FleetMemberAPI targetMember=MaruDataManager.getDeepblue();
        if(targetMember!=null) {
            // Each tag is checked before it is added, so repeated loads do not add it again.
            if (!targetMember.getVariant().hasTag("ship_can_not_scuttle")) {
                targetMember.getVariant().addTag("ship_can_not_scuttle");
            }
            if (!targetMember.getVariant().hasTag("ship_unique_signature")) {
                targetMember.getVariant().addTag("ship_unique_signature");
            }
            String abilityId="aml_business_manager";
            // The hull mod grant sits under the ability check, so both are given together only
            // while the ability is missing.
            if(!Global.getSector().getCharacterData().getAbilities().contains(abilityId)) {
                MaruUtils.unlockAbility(null, abilityId);
                Global.getSector().getCharacterData().addHullMod("maru_business_flightbay");
            }
            // The section is replaced only when the hull mod is present and the module's hull
            // variant id differs; both the module and the parent variant are then marked as REFIT
            // variants.
            if(targetMember.getVariant().hasHullMod("maru_modstepleftbuttom")
                    && !targetMember.getVariant().getModuleVariant("SECTION_LEFTBUTTOM").getHullVariantId().contentEquals("atlas7_unique_apogee_left_std")){
                ShipVariantAPI full= Global.getSettings().getVariant("atlas7_unique_apogee_left_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_LEFTBUTTOM",full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
            }
            if(targetMember.getVariant().hasHullMod("maru_modsteprightbuttom")
                    && !targetMember.getVariant().getModuleVariant("SECTION_RIGHTBUTTOM").getHullVariantId().contentEquals("atlas7_unique_apogee_right_std")){
                ShipVariantAPI full= Global.getSettings().getVariant("atlas7_unique_apogee_right_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_RIGHTBUTTOM",full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
            }
            // Unlike the bottom sections, this case also removes the permanent mod and swaps the
            // engine section for the empty variant.
            if(targetMember.getVariant().hasHullMod("maru_modsubengine")){
                targetMember.getVariant().removePermaMod("maru_modsubengine");
                ShipVariantAPI full= Global.getSettings().getVariant("atlas7_unique_empty_std");
                full.setSource(VariantSource.REFIT);
                targetMember.getVariant().setModuleVariant("SECTION_ENGINE",full);
                targetMember.getVariant().setSource(VariantSource.REFIT);
            }
        }
        // A new game gets its settings instance from onNewGame, so loading is done only for
        // existing saves.
        if (!newGame) {
            MaruDataManager.loadBusinessSetting();
        }
    }

    @Override
    public void onNewGame() {
        // With Exerelin active outside Corvus mode, both system generation and the settings
        // instance are skipped.
        if (MaruDataManager.isExerelin && !SectorManager.getManager().isCorvusMode()) return;
        //generate sub-system
        initMars(Global.getSector());
        MaruBusinessSetting._instance=new MaruBusinessSetting();
    }
    /**
     * Writes the settings that loadBusinessSetting reads back on a later load.
     */
    public void beforeGameSave() {
        MaruDataManager.saveBusinessSetting();
    }
    public void initMars(SectorAPI sector) {
        new MarunanaSolarGen().generate(sector);
    }
    @Override
    public void onApplicationLoad() {
        // Runs at application start, before any game is loaded.
        ShaderLib.init();
    }
}
