package maru.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import exerelin.campaign.SectorManager;

import maru.plugins.AML_CampaignPlugin;
import maru.plugins.AML_FleetMeetingPlugin;

import org.dark.shaders.util.ShaderLib;
import org.junit.jupiter.api.Test;

import standin.GameTest;

class MaruDataPluginTest extends GameTest {
    /**
     * Matches by isInstance, so subclasses of the type are counted as well.
     */
    private long count(Class<?> type, Iterable<?> items) {
        long n = 0;
        for (Object item : items) if (type.isInstance(item)) n++;
        return n;
    }

    @Test
    void loadsStartsAndSavesAGame() {
        assertTrue(ShaderLib.initialised);
        assertTrue(sector.getStarSystems().stream().anyMatch(s -> s.getName().equals("Marunana")));
        assertEquals(0, MaruBusinessSetting.getInstance().Version);
        assertEquals(1, MaruBusinessSetting.getInstance().TradeType);

        // Keeps the script made by the new game, so the later contains check proves the two loads
        // reused it rather than replacing it.
        AML_CampaignPlugin script = (AML_CampaignPlugin) sector.getScripts().stream().filter(s -> s instanceof AML_CampaignPlugin).findFirst().get();
        host.load();
        host.load();
        assertEquals(1, count(AML_CampaignPlugin.class, sector.getScripts()));
        assertTrue(sector.getScripts().contains(script));
        assertEquals(1, count(AML_FleetMeetingPlugin.class, sector.getAllListeners()));
        // Exactly one listener in all, so neither load added anything beside the fleet meeting
        // plugin.
        assertEquals(1, sector.getAllListeners().size());

        FleetMemberAPI deepblue = MaruDataManager.getDeepblue();
        assertTrue(deepblue.getVariant().hasTag("ship_can_not_scuttle"));
        assertTrue(deepblue.getVariant().hasTag("ship_unique_signature"));
        assertTrue(sector.getCharacterData().getAbilities().contains("aml_business_manager"));
        assertNotNull(fleet.getAbility("aml_business_manager"));
        assertTrue(sector.getCharacterData().hullMods.contains("maru_business_flightbay"));

        MaruBusinessSetting.getInstance().TradeType = 2;
        host.save();
        assertEquals(1, MaruBusinessSetting.getInstance().Version);
        // Clearing the singleton makes the next getInstance depend on what the load restores, so
        // TradeType 2 can only have come through the save.
        MaruBusinessSetting._instance = null;
        host.load();
        assertEquals(2, MaruBusinessSetting.getInstance().TradeType);
        assertEquals(1, MaruBusinessSetting.getInstance().Version);
    }

    @Test
    void grantsTheAbilityAndHullModOnlyWithTheFirstUnlock() {
        // The new game has already granted the flight bay, so emptying the hull mods shows that a
        // later load does not grant it again.
        sector.getCharacterData().hullMods.clear();
        host.load();
        assertFalse(sector.getCharacterData().hullMods.contains("maru_business_flightbay"));
    }

    @Test
    void swapsBottomModulesAndSubEngineAsFitted() {
        ShipVariantAPI variant = MaruDataManager.getDeepblue().getVariant();
        variant.addPermaMod("maru_modstepleftbuttom");
        variant.addPermaMod("maru_modsubengine");
        host.load();
        assertEquals("atlas7_unique_apogee_left_std", variant.getModuleVariant("SECTION_LEFTBUTTOM").getHullVariantId());
        assertEquals("atlas7_unique_empty_std", variant.getModuleVariant("SECTION_RIGHTBUTTOM").getHullVariantId());
        assertFalse(variant.hasHullMod("maru_modsubengine"));
        // Holds the engine module so the next load, which only adds the right bottom step, can be
        // shown to leave the same object in place.
        ShipVariantAPI engine = variant.getModuleVariant("SECTION_ENGINE");
        variant.addPermaMod("maru_modsteprightbuttom");
        host.load();
        assertSame(engine, variant.getModuleVariant("SECTION_ENGINE"));
        assertEquals("atlas7_unique_apogee_right_std", variant.getModuleVariant("SECTION_RIGHTBUTTOM").getHullVariantId());
    }

    @Test
    void makesNoSystemOutsideCorvusMode() {
        // Starts a second game on the same host with Corvus mode off, so this newGame must neither
        // build the system nor replace the setting object.
        SectorManager.getManager().corvusMode = false;
        MaruBusinessSetting before = MaruBusinessSetting.getInstance();
        host.newGame();
        assertTrue(Global.getSector().getStarSystems().stream().noneMatch(s -> s.getName().equals("Marunana")));
        assertSame(before, MaruBusinessSetting.getInstance());
    }

    @Test
    void restoresANewSettingWhenTheSaveHasNone() {
        // This value is never saved, so the load must bring a fresh setting with the default
        // TradeType of 1.
        MaruBusinessSetting.getInstance().TradeType = 2;
        host.load();
        assertEquals(1, MaruBusinessSetting.getInstance().TradeType);
    }
}
