/*
 * Checks the two rule commands that offer and apply upgrades to the Deepblue. Each test opens an
 * interaction at Tessera Prime and runs the availability rule or the upgrade rule through the base
 * class. It then reads back sector memory, the Deepblue's variant and the player's cargo. Setup
 * caches the opened target, the Deepblue member, the fleet cargo and the sector memory. Tests that
 * remove the Deepblue or open another target therefore act on these cached objects.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import static com.fs.starfarer.api.impl.campaign.rulecmd.AML_RestoreOrUpgradeAvailable.AMLUpgradeType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.AML_RestoreOrUpgradeAvailable.AMLUpgradeType;
import com.fs.starfarer.api.loading.VariantSource;

import java.util.EnumSet;
import java.util.List;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Content;
import standin.GameTest;

class UpgradeTest extends GameTest {
    private SectorEntityToken prime;
    private FleetMemberAPI deepblue;
    private CargoAPI cargo;
    private MemoryAPI memory;

    @BeforeEach
    void openAtTesseraPrime() {
        // The system is found by name, not by list position. If no system is named Tessera, get()
        // throws and setup fails for every test.
        prime = sector.getStarSystems().stream().filter(s -> s.getName().equals("Tessera")).findFirst().get().getEntityById("tessera_prime");
        open(prime);
        deepblue = MaruDataManager.getDeepblue();
        cargo = fleet.getCargo();
        memory = sector.getMemoryWithoutUpdate();
    }

    private boolean available() {
        // Besides its result, the availability rule writes cost strings into sector memory, and
        // the first test reads them back.
        return rule(new AML_RestoreOrUpgradeAvailable());
    }

    private boolean upgrade(String id) {
        // The single argument must match an enum constant's name exactly, as the lowercase case
        // further down shows.
        return rule(new AML_UpgradeShip(), id);
    }

    private void addResources() {
        // This is enough for the base module upgrade, which the cargo left afterwards shows costs
        // 700 metals, 250 rare metals and 100 heavy machinery (1000→300, 300→50, 100→0).
        cargo.addCommodity("metals", 1000);
        cargo.addCommodity("rare_metals", 300);
        cargo.addCommodity("heavy_machinery", 100);
    }

    @Test
    void offersThePossibleUpgradesWithTheirCosts() {
        assertTrue(available());
        EnumSet<AMLUpgradeType> possible = AMLUpgradeType.getPossibleUpgrades(deepblue.getVariant());
        assertTrue(possible.contains(P_SHIELDS));
        for (AMLUpgradeType type : possible) {
            // Each cost string is the aml settings value for "<id>_costs", stored under a memory
            // key built from the same id.
            assertEquals(Global.getSettings().getString("aml", type.id + "_costs"), memory.get("$amlUpgrade_" + type.id + "_CostStr"));
        }
        // MODULE_LEFTTOP needs modstep1, which the fresh Deepblue lacks, so it gets no cost
        // string.
        assertNull(memory.get("$amlUpgrade_MODULE_LEFTTOP_CostStr"));
        assertEquals(Global.getSettings().getString("aml", "AMLUpgradeStr"), memory.get("$AMLUpgradeStr"));
    }

    @Test
    void offersNoUpgradesWithoutASpaceportToHostilesOrWithoutTheDeepblue() {
        // A standing of -0.25 still passes and -0.5 fails, so the hostility cutoff lies between
        // the two.
        sector.getFaction("independent").setRelationship("player", -0.25f);
        assertTrue(available());
        sector.getFaction("independent").setRelationship("player", -0.5f);
        assertFalse(available());
        sector.getFaction("independent").setRelationship("player", 0f);
        // Without a spaceport in the market's industry list the rule fails even at neutral
        // standing; the spaceport is added back afterwards.
        prime.getMarket().industries.remove("spaceport");
        assertFalse(available());
        prime.getMarket().industries.add("spaceport");
        // a target with no market and no faction set passes on the player's standing with neutral
        open(sector.getStarSystems().get(1).getEntityById("marunana_Kaxine"));
        assertTrue(available());
        sector.getFaction("neutral").setRelationship("player", -0.5f);
        assertFalse(available());
        fleet.getFleetData().removeFleetMember(deepblue);
        assertFalse(available());
    }

    @Test
    void listsUpgradesByWhatIsFitted() {
        ShipVariantAPI v = Global.getSettings().getVariant("atlas7_Deepblue");
        // EnumSet.range follows declaration order, so this excludes MODULE_BUTTOM through
        // MODULE_SUBENGINE; those, and REPAIRWINGS, open up only with the step mods below.
        EnumSet<AMLUpgradeType> expected = EnumSet.complementOf(EnumSet.range(MODULE_BUTTOM, MODULE_SUBENGINE));
        expected.remove(REPAIRWINGS);
        assertEquals(expected, AMLUpgradeType.getPossibleUpgrades(v));
        // A fitted perma-mod removes the upgrade that would install it.
        v.addPermaMod("maru_deepblue_autorepairarmor");
        expected.remove(AUTO_ARMOR);
        assertEquals(expected, AMLUpgradeType.getPossibleUpgrades(v));
        // modstep1 replaces MODULE_BASE with the first set of module slots plus REPAIRWINGS.
        v.addPermaMod("maru_modstep1");
        expected.remove(MODULE_BASE);
        expected.addAll(EnumSet.of(REPAIRWINGS, MODULE_BUTTOM, MODULE_LEFTTOP, MODULE_RIGHTTOP, MODULE_LEFTFLIGHTBAY, MODULE_RIGHTFLIGHTBAY));
        assertEquals(expected, AMLUpgradeType.getPossibleUpgrades(v));
        // modstep2 swaps MODULE_BUTTOM for the two bottom slots and the sub-engine.
        v.addPermaMod("maru_modstep2");
        expected.remove(MODULE_BUTTOM);
        expected.addAll(EnumSet.of(MODULE_LEFTBUTTOM, MODULE_RIGHTBUTTOM, MODULE_SUBENGINE));
        assertEquals(expected, AMLUpgradeType.getPossibleUpgrades(v));
        // Once every remaining upgrade mod is fitted, only the AI-study types, AISTUDY_ALPHA to
        // AISTUDY_STORYPOINT in declaration order, are still offered.
        for (String mod : List.of("paragonshield", "onslaughtarmor", "conquerorflex", "MK_astral", "MK_invictus", "MK_pegasus", "MK_ziggurat",
                "hpmodule", "deepblue_gamecenter", "deepblue_flexengine", "modrepairwings", "deepblue_autoweapon", "chassis_storage",
                "coronal_portal", "modsteplefttop", "modsteprighttop", "modstepleftflightbay", "modsteprightflightbay",
                "modstepleftbuttom", "modsteprightbuttom", "modsubengine")) {
            v.addPermaMod("maru_" + mod);
        }
        assertEquals(EnumSet.range(AISTUDY_ALPHA, AISTUDY_STORYPOINT), AMLUpgradeType.getPossibleUpgrades(v));
        // A hull other than the Deepblue gets an empty set.
        assertTrue(AMLUpgradeType.getPossibleUpgrades(Global.getSettings().getVariant("paragon_std")).isEmpty());
    }

    @Test
    void upgradesTheDeepblueForResources() {
        addResources();
        // Besides the hull mod, the upgrade puts a new variant in SECTION_BASE and marks both that
        // module and the parent variant as REFIT.
        assertTrue(upgrade("MODULE_BASE"));
        ShipVariantAPI v = deepblue.getVariant();
        assertTrue(v.hasHullMod("maru_modstep1"));
        assertEquals("atlas7_unique_base_std", v.getModuleVariant("SECTION_BASE").getHullVariantId());
        assertEquals(VariantSource.REFIT, v.getModuleVariant("SECTION_BASE").source);
        assertEquals(VariantSource.REFIT, v.source);
        assertEquals(300, cargo.getCommodityQuantity("metals"));
        assertEquals(50, cargo.getCommodityQuantity("rare_metals"));
        assertEquals(0, cargo.getCommodityQuantity("heavy_machinery"));
    }

    @Test
    void takesSpecialItemsShipsOfTheHullAndStoryPoints() {
        SpecialItemData holosuite = new SpecialItemData("dealmaker_holosuite", null);
        // Two holosuites go in; GAMECENTER consumes one of them.
        cargo.addItems(CargoAPI.CargoItemType.SPECIAL, holosuite, 2);
        assertTrue(upgrade("GAMECENTER"));
        assertTrue(deepblue.getVariant().hasHullMod("maru_deepblue_gamecenter"));
        assertEquals(1, cargo.getQuantity(CargoAPI.CargoItemType.SPECIAL, holosuite));

        // The reference to the first Paragon is kept so the test can show which of the two
        // identical ships the upgrade took.
        FleetMemberAPI paragon = Content.member("paragon_std");
        fleet.getFleetData().addFleetMember(paragon);
        fleet.getFleetData().addFleetMember(Content.member("paragon_std"));
        assertTrue(upgrade("P_SHIELDS"));
        assertTrue(deepblue.getVariant().hasHullMod("maru_paragonshield"));
        List<FleetMemberAPI> members = fleet.getFleetData().getMembersListCopy();
        // Five members remain: the four starting members, plus two Paragons, minus the one
        // consumed.
        assertEquals(5, members.size());
        // The first Paragon added is the one removed.
        assertFalse(members.contains(paragon));
        assertTrue(members.contains(deepblue));

        // A story-point study spends one point, adds STORYPOINTXP, counts one Story core, reports
        // the XP in $amlUpgradeResult and fits no hull mod.
        sector.getPlayerStats().storyPoints = 3;
        long xp = MaruDataManager.getAIXP();
        int mods = deepblue.getVariant().getHullMods().size();
        assertTrue(upgrade("AISTUDY_STORYPOINT"));
        assertEquals(2, sector.getPlayerStats().storyPoints);
        assertEquals(xp + AML_UpgradeShip.STORYPOINTXP, MaruDataManager.getAIXP());
        assertEquals(1, MaruDataManager.getAIXPCoreCount("Story"));
        assertEquals(AML_UpgradeShip.STORYPOINTXP, memory.get("$amlUpgradeResult"));
        assertEquals(mods, deepblue.getVariant().getHullMods().size());
    }

    @Test
    void changesNothingForAnUnknownUpgradeOrWithoutTheDeepblue() {
        addResources();
        // Type lookup is case-sensitive, so "MODULE_base" fails.
        assertFalse(upgrade("MODULE_base"));
        fleet.getFleetData().removeFleetMember(deepblue);
        // Without the Deepblue the rule fails and takes nothing. The cargo keeps 1300 metals: the
        // starting 300 plus the 1000 added.
        assertFalse(upgrade("MODULE_BASE"));
        assertFalse(deepblue.getVariant().hasHullMod("maru_modstep1"));
        assertEquals(1300, cargo.getCommodityQuantity("metals"));
    }

    @Test
    void hullModuleAddsTheHullBonus() {
        addResources();
        assertEquals(0, deepblue.getStats().getHullBonus().getModifiedValue());
        // The return value is not asserted; only the hull bonus going from 0 to 10000 is.
        upgrade("HP_MODULE");
        assertEquals(10000, deepblue.getStats().getHullBonus().getModifiedValue());
    }
}
