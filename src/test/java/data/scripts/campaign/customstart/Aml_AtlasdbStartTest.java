/*
 * Tests a custom start in two stages. Setup runs the start's execute against a dialog whose local
 * memory holds the character data. The first test checks what execute changes directly: the setup
 * flags, the starting ships, the dialog text and the options. It then builds a sector from the
 * same data with host.newGame and checks the fleet, cargo, relations, abilities, hull mods and
 * points that the new game receives. The second test reruns a script that execute stored in the
 * data, to check how it lowers relations with factions the start does not name.
 */
package data.scripts.campaign.customstart;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.CharacterCreationData;

import exerelin.campaign.ExerelinSetupData;
import exerelin.campaign.PlayerFactionStore;

import java.awt.Color;
import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class Aml_AtlasdbStartTest {
    /**
     * The same data object is shared by setup and both tests. Execute writes the starting variants
     * and scripts into it, and newGame reads them back.
     */
    private final CharacterCreationData data = new CharacterCreationData();
    /**
     * After execute has run, the tests read this dialog's text panel paragraphs and option keys.
     */
    private final InteractionDialogAPI dialog = new InteractionDialogAPI(null, null);
    private Host host;

    @BeforeEach
    void chooseTheStart() throws Exception {
        host = new Host(new File(".."));
        // These flags are static and outlive a single test, so each one is preset to the opposite
        // of what the start should leave behind. That way the checks at the top of the first test
        // prove that execute changed them.
        ExerelinSetupData.getInstance().easyMode = true;
        ExerelinSetupData.getInstance().freeStart = false;
        PlayerFactionStore.playerFactionIdNGC = null;
        MemoryAPI local = new MemoryAPI();
        // Execute looks up the character data under "$characterData" in the memory passed as the
        // "local" entry of its map.
        local.set("$characterData", data);
        new Aml_AtlasdbStart().execute(dialog, Map.of("local", local));
    }

    /**
     * The expected paragraph is built from the ability spec's display name, so the check follows
     * whatever name the settings define.
     */
    private String gained(String id) {
        return "Gained ability: " + Global.getSettings().getAbilitySpec(id).getName();
    }

    @Test
    void startsFreeWithTheDeepblueAndSetsUpTheSector() {
        assertFalse(ExerelinSetupData.getInstance().easyMode);
        assertTrue(ExerelinSetupData.getInstance().freeStart);
        assertEquals("player", PlayerFactionStore.playerFactionIdNGC);
        List<String> ships = List.of("atlas7_Deepblue", "aml_hammer_std", "aml_lasher_std", "buffalomk1_db");
        // List equality also fixes the order of the ships. The Deepblue variant comes first.
        assertEquals(ships, data.startingVariants);
        assertEquals(List.of("Gained 50 " + Global.getSettings().getCommoditySpec("organs").getName(),
                "Gained 50 " + Global.getSettings().getCommoditySpec("drugs").getName(),
                gained("aml_business_manager"), gained("aml_business_eatai")), dialog.getTextPanel().paras);
        // The option keys are compared in the map's iteration order, so the done option must come
        // before the back option.
        assertEquals(List.of("nex_NGCDone", "nex_NGCStartBack"), List.copyOf(dialog.getOptionPanel().options.keySet()));

        SectorAPI sector = host.newGame(data);
        assertEquals(ships, sector.getPlayerFleet().getFleetData().getMembersListCopy().stream().map(m -> m.getVariant().getHullVariantId()).toList());
        assertEquals(50, sector.getPlayerFleet().getCargo().getCommodityQuantity("organs"));
        assertEquals(50, sector.getPlayerFleet().getCargo().getCommodityQuantity("drugs"));
        FactionAPI player = sector.getPlayerFaction();
        // Each faction id is passed as the assertion message, so a failure names the faction whose
        // relation is wrong.
        Map.of("tritachyon", -0.25f, "luddic_church", -0.75f, "hegemony", -0.85f, "pirates", -0.5f,
                "luddic_path", -1f, "remnant", -1f, "independent", 0.5f)
                .forEach((id, level) -> assertEquals(level, player.getRelationship(id), id));
        assertTrue(sector.getCharacterData().getAbilities().containsAll(List.of("aml_business_manager", "aml_business_eatai")));
        assertNotNull(sector.getPlayerFleet().getAbility("aml_business_eatai"));
        assertTrue(sector.getCharacterData().hullMods.containsAll(List.of("maru_business_flightbay", "maru_deepblue_flightbay",
                "maru_deepblue_emodule", "maru_deepblue_navimodule", "maru_deepblue_pdmodule", "maru_deepblue_explorationmodule",
                "maru_deepblue_misslemodule", "maru_drive_field_stabilizer")));
        assertEquals(1, sector.getPlayerStats().points);
    }

    @Test
    void lowersOtherFactionsOnlyToSuspicious() {
        SectorAPI sector = host.newGame(data);
        FactionAPI player = sector.getPlayerFaction();
        // Two extra factions are added after the game exists. One starts above -0.25 and one below
        // it.
        sector.factions.put("friend", new FactionAPI("friend", "Friend", Color.GREEN));
        sector.factions.put("foe", new FactionAPI("foe", "Foe", Color.BLACK));
        player.setRelationship("friend", 0.3f);
        player.setRelationship("foe", -0.6f);
        // Running the first stored script again lowers friend from 0.3 to -0.25. It leaves foe at
        // -0.6, which is already lower, and neutral stays at 0.
        data.scripts.get(0).run();
        assertEquals(-0.25f, player.getRelationship("friend"));
        assertEquals(-0.6f, player.getRelationship("foe"));
        assertEquals(0f, player.getRelationship("neutral"));
    }
}
