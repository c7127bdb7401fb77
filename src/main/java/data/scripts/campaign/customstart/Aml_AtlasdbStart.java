/*
 * Builds a Nexerelin custom start from the new-game dialog: the player gets a free start under the
 * "player" faction, a fleet made from a fixed list of variant ids, and starting cargo, with a
 * gain-text line shown for each grant. Most of the sector setup is packed into a Script handed to
 * the character creation data. That script sets fixed faction relations, resyncs the player fleet,
 * adds one point to player stats, unlocks two abilities and teaches eight hullmods. Its body reads
 * Global.getSector(), so it relies on the sector already existing when it runs.
 */
package data.scripts.campaign.customstart;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.CharacterCreationData;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.impl.campaign.rulecmd.newgame.NGCAddStartingShipsByFleetType;

import exerelin.campaign.ExerelinSetupData;
import exerelin.campaign.PlayerFactionStore;
import exerelin.campaign.customstart.CustomStart;
import exerelin.utilities.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import maru.utils.MaruUtils;

/**
 * Custom start whose whole effect is applied by execute; the ships field is the only state it
 * keeps.
 */
public class Aml_AtlasdbStart extends CustomStart {
    /**
     * Variant ids for the starting fleet, passed as a list to generateFleetFromVariantIds; adding
     * or removing an id here changes the ships the player starts with.
     */
    protected List<String> ships = new ArrayList<>(Arrays.asList(
            "atlas7_Deepblue",
            "aml_hammer_std",
            "aml_lasher_std",
            "buffalomk1_db"
    ));

    public void execute(InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap) {
        // Easy mode is turned off, the player's faction id is set to "player" and freeStart is
        // set, all on the shared setup data before the fleet and cargo are added.
        ExerelinSetupData.getInstance().easyMode = false;
        PlayerFactionStore.setPlayerFactionIdNGC("player");
        ExerelinSetupData.getInstance().freeStart = true;
        // The character creation data comes from the "local" memory under "$characterData"; if
        // either is missing, this line throws before anything else is granted.
        CharacterCreationData characterData = (CharacterCreationData) memoryMap.get("local").get("$characterData");

        NGCAddStartingShipsByFleetType.generateFleetFromVariantIds(dialog, characterData, null, ships);

        // Fifty organs and fifty drugs go straight into the starting cargo; the gain-text calls
        // below only print messages, so their counts must be kept equal to these by hand.
        characterData.getStartingCargo().addItems(CargoAPI.CargoItemType.RESOURCES, "organs", 50);
        characterData.getStartingCargo().addItems(CargoAPI.CargoItemType.RESOURCES, "drugs", 50);
        AddRemoveCommodity.addCommodityGainText("organs", 50, dialog.getTextPanel());
        AddRemoveCommodity.addCommodityGainText("drugs", 50, dialog.getTextPanel());

        // Only gain text for the two abilities is printed here; they are actually unlocked inside
        // the script below, so renaming an ability means changing both places.
        String abilityId = "aml_business_manager";
        AddRemoveCommodity.addAbilityGainText(abilityId, dialog.getTextPanel());
        AddRemoveCommodity.addAbilityGainText("aml_business_eatai", dialog.getTextPanel());
        characterData.addScript(new Script() {
            public void run() {
                // Neutral and player factions are skipped, so the player faction never gets a
                // relation with itself.
                for(FactionAPI faction: Global.getSector().getAllFactions()) {
                    if(faction.isNeutralFaction() || faction.isPlayerFaction()) {
                        continue;
                    }

                    // Named factions get a fixed relation whatever it was before. Any other
                    // faction is only pulled down to -0.25: a faction at 0.1 becomes -0.25, and
                    // one at -0.6 stays at -0.6.
                    switch (faction.getId()) {
                        case "tritachyon": {
                            Global.getSector().getPlayerFaction().setRelationship(faction.getId(), -0.25f);
                            break;
                        }
                        case "luddic_church": {
                            Global.getSector().getPlayerFaction().setRelationship(faction.getId(), -0.75f);
                            break;
                        }
                        case "hegemony": {
                            Global.getSector().getPlayerFaction().setRelationship(faction.getId(), -0.85f);
                            break;
                        }
                        case "pirates": {
                            Global.getSector().getPlayerFaction().setRelationship(faction.getId(), -0.5f);
                            break;
                        }
                        case "luddic_path": {
                            Global.getSector().getPlayerFaction().setRelationship(faction.getId(), -1f);
                            break;
                        }
                        case "remnant": {
                            Global.getSector().getPlayerFaction().setRelationship(faction.getId(), -1f);
                            break;
                        }
                        case "independent": {
                            Global.getSector().getPlayerFaction().setRelationship(faction.getId(), 0.5f);
                            break;
                        }
                        default: {
                            float currLevel = Global.getSector().getPlayerFaction().getRelationship(faction.getId());
                            if (currLevel > -0.25f) {
                                Global.getSector().getPlayerFaction().setRelationship(faction.getId(), -0.25f);
                            }
                            break;
                        }
                    }
                }

                // Marking the fleet data as needing a sync first makes syncIfNeeded rebuild it, so
                // the fleet made from the variant list is brought up to date.
                CampaignFleetAPI fleet = Global.getSector().getPlayerFleet();
                fleet.getFleetData().setSyncNeeded();
                fleet.getFleetData().syncIfNeeded();

                Global.getSector().getPlayerStats().addPoints(1);

                String abilityId = "aml_business_manager";
                // Unlocks the same two abilities whose gain text execute printed earlier.
                MaruUtils.unlockAbility(null, abilityId);
                MaruUtils.unlockAbility(null, "aml_business_eatai");

                // Adds eight hullmods to the player's character data.
                Global.getSector().getCharacterData().addHullMod("maru_business_flightbay");
                Global.getSector().getCharacterData().addHullMod("maru_deepblue_flightbay");
                Global.getSector().getCharacterData().addHullMod("maru_deepblue_emodule");
                Global.getSector().getCharacterData().addHullMod("maru_deepblue_navimodule");
                Global.getSector().getCharacterData().addHullMod("maru_deepblue_pdmodule");
                Global.getSector().getCharacterData().addHullMod("maru_deepblue_explorationmodule");
                Global.getSector().getCharacterData().addHullMod("maru_deepblue_misslemodule");
                Global.getSector().getCharacterData().addHullMod("maru_drive_field_stabilizer");
            }
        });

        // The option ids "nex_NGCDone" and "nex_NGCStartBack" are what the new-game dialog reacts
        // to, so they must keep these exact values.
        dialog.getOptionPanel().addOption(StringHelper.getString("done", true), "nex_NGCDone");
        dialog.getOptionPanel().addOption(StringHelper.getString("back", true), "nex_NGCStartBack");
    }
}
