/*
 * Checks the hull mods' player-facing text: description parameters, tooltip sections and the
 * reasons given when a mod cannot be fitted. params() asks a mod for one value per "%s" in its
 * description format and joins them. tooltip() builds the section after the description, figures()
 * reduces its lines to numbers and percent signs, and section() formats an expected header and
 * body from the spec. The values depend on fleet members, studied cores and mothballing, which the
 * tests change between readings.
 */
package data.hullmods;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.util.ArrayList;
import java.util.List;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;

import org.junit.jupiter.api.Test;

import standin.Content;
import standin.GameTest;

class HullModTextTest extends GameTest {
    private static final String GANTRY = "maru_repair_gantry";

    private static HullModSpecAPI spec(String id) {
        return Global.getSettings().getHullModSpec(id);
    }

    private static BaseHullMod mod(String id) {
        return spec(id).getEffect();
    }

    private FleetMemberAPI member(int index) {
        return fleet.getFleetData().getMembersListCopy().get(index);
    }

    private static ShipAPI ship(FleetMemberAPI member, String... mods) {
        for (String mod : mods) member.getVariant().addMod(mod);
        member.setStatUpdateNeeded(true);
        return new ShipAPI(member.getVariant(), member);
    }

    private static void xp(String core, int n) {
        for (int i = 0; i < n; i++) MaruDataManager.addAIXP(1, core);
    }

    private static String params(String id, ShipAPI ship) {
        List<String> values = new ArrayList<>();
        // split with limit -1 keeps trailing empty pieces, so a format that ends in "%s" is still
        // counted. Pieces minus one is the number of placeholders.
        for (int i = 0; i < spec(id).getDescriptionFormat().split("%s", -1).length - 1; i++)
            values.add(mod(id).getDescriptionParam(i, ship.getHullSize(), ship));
        return String.join(",", values);
    }

    private static TooltipMakerAPI tooltip(String id, ShipAPI ship, boolean forModSpec) {
        TooltipMakerAPI tooltip = new TooltipMakerAPI(400, 100);
        mod(id).addPostDescriptionSection(tooltip, ship == null ? null : ship.getHullSize(), ship, 400, forModSpec);
        return tooltip;
    }

    private static String figures(String id, ShipAPI ship) {
        // Only runs of digits and "%" survive, so the comparison ignores the wording.
        return String.join(" ", tooltip(id, ship, false).lines).replaceAll("[^\\d%]+", " ").trim();
    }

    private static List<String> section(String id, Object... values) {
        // The header line is followed by the description filled with the values; it is called with
        // no values where the format has no placeholders.
        return List.of("== " + spec(id).getDisplayName() + " ==", String.format(spec(id).getDescriptionFormat(), values));
    }

    @Test
    void moduleSectionsDescribeTheFittedModsWithTheirValues() {
        xp("Alpha", 10);
        ShipAPI db = ship(member(0), "maru_deepblue_coordinatedmaneuver", "maru_modrepairwings", "maru_hpmodule");
        List<String> lines = new ArrayList<>();
        // Each module mod adds a section for each matching mod fitted on the ship. Built for the
        // mod spec with no ship, it adds no lines.
        for (String id : List.of("maru_cxgmodule", "maru_domainmodule", "maru_mkmodule")) {
            lines.addAll(tooltip(id, db, false).lines);
            assertTrue(tooltip(id, null, true).lines.isEmpty());
        }
        List<String> expected = new ArrayList<>(section("maru_deepblue_coordinatedmaneuver", "10%", "30%", "50%", "7"));
        expected.addAll(section("maru_modrepairwings"));
        expected.addAll(section("maru_hpmodule", "10000", "50%", "50%"));
        assertEquals(expected, lines);
    }

    @Test
    void descriptionValuesFollowTheFleetAndTheStudiedCores() {
        ShipAPI db = ship(member(0));
        xp("Alpha", 12);
        xp("Beta", 3);
        xp("Gamma", 2);
        xp("Story", 6);
        xp("Custom", 4);
        xp("Omega", 5);
        // After the percent come the counts for Alpha, Beta, Gamma, Custom, Omega and Story, then
        // flux capacity 12×200 + 3×100 + 2×50 + 6×20 = 2920 and dissipation 292. Custom and Omega
        // add nothing to either.
        assertEquals("40%,12,3,2,4,5,6,2920,292", params("maruxp", db));
        assertEquals("10%,34%,50%,7", params("maru_deepblue_coordinatedmaneuver", db));
        assertEquals("2,54,50", params("maru_drive_field_stabilizer", db));
        assertEquals("50,5,196%,300%,50%", params("maru_deepblue_explorationmodule", db));
        assertEquals("24%,50%,24%,50%,24%,50%", params("maru_deepblue_flightbay", db));
        xp("Alpha", 40);
        // With 52 Alphas, the flux figures reach their caps of 10000 and 1000.
        assertEquals("40%,52,3,2,4,5,6,10000,1000", params("maruxp", db));
        member(1).mothballed = true;
        // Mothballing one member halves the leading figure from 40% to 20%.
        assertTrue(params("maruxp", db).startsWith("20%,"));
    }

    @Test
    void gantryAndExplorationFleetFigures() {
        FleetMemberAPI first = member(2), second = Content.member("buffalomk1_db");
        ShipAPI ship = ship(first, GANTRY);
        assertEquals("25% 44% 5%", figures(GANTRY, ship));
        ship(second, GANTRY);
        fleet.getFleetData().addFleetMember(second);
        // Adding a second ship with a gantry changes the figures to four values.
        assertEquals("44% 25% 55% 9%", figures(GANTRY, ship));
        first.getRepairTracker().cr = 0.05f;
        // Dropping the first ship to 5% CR changes the figures again.
        assertEquals("25% 10% 44% 5%", figures(GANTRY, ship));
        second.mothballed = true;
        // With the second ship mothballed and the first at low CR, the adjusted gantry modifier is
        // 0.
        assertEquals(0, Maru_RepairGantry.getAdjustedGantryModifier(fleet, null, 0));
        ShipAPI db = ship(member(0), "maru_deepblue_explorationmodule");
        // A flat 10-supply survey-cost reduction on member 1 feeds the exploration figures "60
        // 50".
        member(1).getStats().getDynamic().getMod(Stats.getSurveyCostReductionId("supplies")).modifyFlat("surveying_equipment", 10);
        assertEquals("60 50", figures("maru_deepblue_explorationmodule", db));
    }

    private static String why(String id, ShipAPI ship) {
        return mod(id).isApplicableToShip(ship) ? null : mod(id).getUnapplicableReason(ship);
    }

    @Test
    void fittingIsRefusedWithTheReasonsTheCodeGives() {
        ShipAPI db = ship(member(0)), hammer = ship(member(1)), buffalo = ship(member(2));
        // This second Deepblue variant has the fleet Deepblue as its parent, so it counts as a
        // module.
        ShipAPI module = new ShipAPI(Global.getSettings().getVariant("atlas7_Deepblue"), null);
        module.parent = db;
        // The refusal texts are compared as exact strings.
        String body = "只能安装在深蓝本体上", family = "只能安装在深蓝及其模块上";
        List<String> deepblueOnly = List.of("maru_deepblue_emodule", "maru_deepblue_navimodule",
                "maru_deepblue_explorationmodule", "maru_drive_field_stabilizer");
        // Body-only mods fit the Deepblue and refuse its module.
        for (String id : deepblueOnly) {
            assertNull(why(id, db), id);
            assertEquals(body, why(id, module), id);
        }
        // Family mods fit the module and refuse a hull that is not a Deepblue.
        for (String id : List.of("maru_deepblue_flightbay", "maru_deepblue_misslemodule", "maru_deepblue_pdmodule")) {
            assertNull(why(id, module), id);
            assertEquals(family, why(id, hammer), id);
        }
        assertEquals(I18nUtil.getTextString("MaruBusinessFlightbay_UnapplicableReason"), why("maru_business_flightbay", hammer));
        // A converted hangar adds a bay, so the business flight bay then fits.
        hammer.getMutableStats().getNumFighterBays().modifyFlat("converted_hangar", 1);
        assertNull(why("maru_business_flightbay", hammer));
        assertEquals("Ship does not have standard fighter bays", why("maru_chassis_storage", hammer));
        assertNull(why("maru_chassis_storage", db));
        // With maruxp fitted, the family refusal no longer comes first, and the bay and
        // point-defense checks give their own reasons.
        hammer.getVariant().addMod("maruxp");
        hammer.getVariant().addMod("pointdefenseai");
        assertEquals("必须安装在有飞行甲板的舰船上", why("maru_deepblue_flightbay", hammer));
        assertEquals("不兼容于 整合点防御 AI", why("maru_deepblue_pdmodule", hammer));
        // Fitting the ECM, nav relay and gantry mods blocks the matching Deepblue mods.
        for (String id : List.of("ecm", "nav_relay", GANTRY)) db.getVariant().addMod(id);
        assertEquals("不兼容于 电子对抗组件", why("maru_deepblue_emodule", db));
        assertEquals("不兼容于 导航中继器", why("maru_deepblue_navimodule", db));
        assertEquals("不兼容于 打捞起重机", why("maru_deepblue_explorationmodule", db));
        assertNull(why(GANTRY, buffalo));
        assertNull(why(GANTRY, ship(Content.member("aml_hammer_std"), "maru_civilian2")));
        // A Buffalo built without a fleet member is refused like the Hammerhead.
        for (ShipAPI ship : List.of(hammer, new ShipAPI(buffalo.getVariant(), null))) assertEquals("只能安装在民用船上", why(GANTRY, ship));
        buffalo.getVariant().addMod("maru_deepblue_explorationmodule");
        assertEquals("不兼容于 高级智能勘探设备", why(GANTRY, buffalo));
        buffalo.getVariant().addMod("repair_gantry");
        // With both the exploration module and a built-in gantry present, the built-in message is
        // the one given.
        assertEquals("已经安装了内置的 打捞起重机 插件了", why(GANTRY, buffalo));
    }
}
