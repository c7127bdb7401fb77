// The host's part of the stand-in for the game: loads a mod folder as the game would, holds the game's content and
// runs a game's life (application load, new game, game load, days passing, save). Not the game's code.
package standin;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.CharacterCreationData;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.impl.campaign.abilities.BaseDurationAbility;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.loading.AbilitySpecAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.ButtonAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import exerelin.campaign.SectorManager;

import lunalib.lunaSettings.LunaSettings;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.json.JSONObject;

public class Host {
    public final String modId;
    public final BaseModPlugin plugin;

    /** Loads the mod folder: mod_info.json, strings, hull mods, abilities and LunaLib defaults; then onApplicationLoad. */
    public Host(File modFolder) throws IOException, ReflectiveOperationException {
        SettingsAPI settings = new SettingsAPI();
        Global.settings = settings;
        Global.combatEngine = null;
        Content.settings(settings);
        JSONObject info = new JSONObject(read(modFolder, "mod_info.json"));
        modId = info.getString("id");
        settings.modManager.enabled.add(modId);
        settings.modManager.enabled.add("lunalib");
        JSONObject strings = new JSONObject(read(modFolder, "data/strings/strings.json"));
        for (String category : strings.keySet()) {
            Map<String, String> texts = new HashMap<>();
            strings.getJSONObject(category).toMap().forEach((k, v) -> texts.put(k, v.toString()));
            settings.strings.put(category, texts);
        }
        for (CSVRecord row : csv(modFolder, "data/hullmods/hull_mods.csv")) {
            String script = row.get("script");
            BaseHullMod effect = script.isEmpty() ? null : (BaseHullMod) Class.forName(script).getDeclaredConstructor().newInstance();
            settings.hullMods.put(row.get("id"), new HullModSpecAPI(row.get("name"), row.get("desc"), effect));
        }
        for (CSVRecord row : csv(modFolder, "data/campaign/abilities.csv")) {
            settings.abilities.put(row.get("id"), new AbilitySpecAPI(row.get("id"), row.get("name"), row.get("plugin")));
        }
        LunaSettings.values.clear();
        SectorManager.getManager().corvusMode = true;
        for (CSVRecord row : csv(modFolder, "data/config/LunaSettings.csv")) {
            LunaSettings.defaults.put(modId + ":" + row.get("fieldID"), row.get("defaultValue"));
        }
        plugin = (BaseModPlugin) Class.forName(info.getString("modPlugin")).getDeclaredConstructor().newInstance();
        // Only this mod's plugin is created and loaded, where the game does so for every enabled
        // mod.
        plugin.onApplicationLoad();
    }

    private static String read(File folder, String path) throws IOException {
        return Files.readString(new File(folder, path).toPath(), StandardCharsets.UTF_8);
    }

    private static Iterable<CSVRecord> csv(File folder, String path) throws IOException {
        Reader reader = Files.newBufferedReader(new File(folder, path).toPath(), StandardCharsets.UTF_8);
        return CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).get().parse(reader).getRecords();
    }

    public SectorAPI newGame() {
        return newGame(null);
    }

    /** The sector is made, onNewGame runs, then the character-creation scripts, then onGameLoad(true). */
    public SectorAPI newGame(CharacterCreationData data) {
        SectorAPI sector = Content.sector(data);
        // Only onNewGame and then onGameLoad(true) run here, while the game also calls
        // onNewGameAfterProcGen, onNewGameAfterEconomyLoad and onNewGameAfterTimePass in between.
        plugin.onNewGame();
        if (data != null) data.scripts.forEach(script -> script.run());
        plugin.onGameLoad(true);
        return sector;
    }

    public void load() {
        plugin.onGameLoad(false);
    }

    public void save() {
        // Only beforeGameSave runs and nothing is written, while the game writes the save and then
        // calls afterGameSave.
        plugin.beforeGameSave();
    }

    /** Each day the clock moves, then every sector script and every ability of the player fleet advances one day. */
    public void passDays(int days) {
        SectorAPI sector = Global.getSector();
        for (int i = 0; i < days; i++) {
            sector.getClock().advanceDay();
            for (EveryFrameScript script : sector.getScripts().toArray(new EveryFrameScript[0])) {
                // Each script gets one call carrying a whole day's seconds, where the game calls
                // advance every frame with that frame's small amount.
                if (!sector.isPaused() || script.runWhilePaused()) script.advance(BaseDurationAbility.SECONDS_PER_DAY);
            }
            sector.getScripts().removeIf(EveryFrameScript::isDone);
            for (BaseDurationAbility ability : sector.getPlayerFleet().abilities.values()) ability.advance(BaseDurationAbility.SECONDS_PER_DAY);
        }
    }

    /** The memory map that the rules engine hands a rule command in a dialog with the target. */
    public static Map<String, MemoryAPI> memoryMap(SectorEntityToken target) {
        return Map.of("global", Global.getSector().getMemoryWithoutUpdate(), "local", target.getMemoryWithoutUpdate());
    }

    /** The button with the text in the panel, or in a nested panel, one of whose elements shows rowText (null: any). */
    public static ButtonAPI button(CustomPanelAPI panel, String rowText, String buttonText) {
        boolean row = rowText == null || panel.elements.stream().anyMatch(element -> element.lines.contains(rowText));
        for (TooltipMakerAPI element : panel.elements) {
            for (ButtonAPI button : element.buttons) {
                if (row && button.text.equals(buttonText)) return button;
            }
            for (CustomPanelAPI inner : element.customs) {
                ButtonAPI found = button(inner, rowText, buttonText);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The example run: a new game with the Deepblue, its trade set up through the trade dialog, 35 days, a save. */
    public static void main(String[] args) throws Exception {
        Host host = new Host(new File(args.length > 0 ? args[0] : "."));
        SectorAPI sector = host.newGame();
        for (StarSystemAPI system : sector.getStarSystems()) {
            System.out.println("Star system " + system + " at " + system.getLocation());
            for (SectorEntityToken entity : system.getAllEntities()) {
                System.out.println("  " + entity + (entity.getMarket() == null ? "" : " market " + entity.getMarket()));
            }
        }
        CampaignFleetAPI fleet = sector.getPlayerFleet();
        System.out.println("Fleet: " + fleet.getFleetData().getMembersListCopy() + ", abilities " + sector.getCharacterData().getAbilities());

        fleet.getAbility("aml_business_manager").activate();
        InteractionDialogAPI dialog = sector.getCampaignUI().dialog;
        button(dialog.customPanel, "Organs", Global.getSettings().getString("aml", "MaruBusinessManageUI_StartSale")).setChecked(true);
        dialog.advance(0.1f);
        button(dialog.customPanel, "Food", Global.getSettings().getString("aml", "MaruBusinessManageUI_StartBuy")).setChecked(true);
        dialog.advance(0.1f);
        System.out.println("Trade dialog:\n" + dialog.customPanel);
        dialog.confirmCustomDialog();

        int shown = 0;
        for (int day = 1; day <= 35; day++) {
            host.passDays(1);
            for (MessageIntel message : sector.getCampaignUI().messages.subList(shown, sector.getCampaignUI().messages.size())) {
                System.out.println("Cycle " + sector.getClock().getCycle() + ", month " + sector.getClock().getMonth() + ", day " + sector.getClock().getDay() + ": " + message);
            }
            shown = sector.getCampaignUI().messages.size();
        }
        host.save();
        System.out.println("Saved. Credits " + (int) fleet.getCargo().getCredits().get() + ", cargo " + fleet.getCargo().getStacksCopy().size() + " stacks.");
    }
}
