// The host's own small game content (the game's, not the add-on's): commodities, factions, hulls and variants, one
// core star system with its markets, and the player fleet. Part of the stand-in; not the game's content.
package standin;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.SettingsAPI;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.CharacterCreationData;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI.ShipTypeHints;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;

import java.awt.Color;
import java.util.List;

public class Content {
    /** The Deepblue's module slots; its stock variant fills each with an empty module. */
    public static final List<String> DEEPBLUE_SLOTS = List.of("SECTION_BASE", "SECTION_BUTTOM", "SECTION_LEFTTOP", "SECTION_RIGHTTOP",
            "SECTION_LEFTBUTTOM", "SECTION_RIGHTBUTTOM", "SECTION_LEFTFLIGHTBAY", "SECTION_RIGHTFLIGHTBAY", "SECTION_ENGINE");
    /** The default player fleet of a new game. */
    public static final List<String> FLEET = List.of("atlas7_Deepblue", "aml_hammer_std", "buffalomk1_db", "aml_mudskipper_u_elite");

    static void settings(SettingsAPI s) {
        commodity(s, "supplies", "Supplies", 100);
        commodity(s, "fuel", "Fuel", 25);
        commodity(s, "food", "Food", 10);
        commodity(s, "metals", "Metals", 30);
        commodity(s, "rare_metals", "Rare Metals", 200);
        commodity(s, "heavy_machinery", "Heavy Machinery", 150);
        commodity(s, "organs", "Organs", 250);
        commodity(s, "drugs", "Drugs", 350);
        s.commodities.put("crew", new CommoditySpecAPI("crew", "Crew", 50, "crew", "meta"));
        for (String core : List.of("gamma_core:Gamma Core:10000", "beta_core:Beta Core:50000", "alpha_core:Alpha Core:200000", "omega_core:Omega Core:1000000")) {
            String[] c = core.split(":");
            s.commodities.put(c[0], new CommoditySpecAPI(c[0], c[1], Float.parseFloat(c[2]), "ai_cores", "nonecon"));
        }

        ShipHullSpecAPI deepblue = hull(s, "atlas7_unique", "Deepblue", "Carrier", HullSize.CAPITAL_SHIP, 1000000, ShipTypeHints.UNIQUE);
        deepblue.base.put("numFighterBays", 6f);
        deepblue.base.put("hitpoints", 20000f);
        deepblue.base.put("armor", 1500f);
        deepblue.base.put("fluxCapacity", 20000f);
        deepblue.base.put("fluxDissipation", 1000f);
        deepblue.base.put("deploymentPoints", 60f);
        ShipVariantAPI stock = new ShipVariantAPI("atlas7_Deepblue", deepblue);
        stock.addMod("maruxp");
        stock.addMod("maru_business_flightbay");
        for (String slot : DEEPBLUE_SLOTS) stock.setModuleVariant(slot, new ShipVariantAPI("atlas7_unique_empty_std", null));
        s.variants.put(stock.getHullVariantId(), stock);

        for (String name : List.of("Apogee", "Conquest", "Onslaught", "Paragon", "Astral", "Invictus", "Pegasus")) {
            hull(s, name.toLowerCase(), name, "Cruiser", HullSize.CAPITAL_SHIP, 250000);
        }
        hull(s, "ziggurat", "Ziggurat", "Phase Cruiser", HullSize.CRUISER, 400000, ShipTypeHints.UNIQUE);
        variant(s, "aml_hammer_std", hull(s, "hammerhead", "Hammerhead", "Destroyer", HullSize.DESTROYER, 40000));
        variant(s, "aml_lasher_std", hull(s, "lasher", "Lasher", "Frigate", HullSize.FRIGATE, 20000));
        variant(s, "buffalomk1_db", hull(s, "buffalo", "Buffalo", "Freighter", HullSize.DESTROYER, 15000, ShipTypeHints.CIVILIAN));
        variant(s, "aml_mudskipper_u_elite", hull(s, "aml_mudskipper_u", "Mudskipper", "Frigate", HullSize.FRIGATE, 50000, ShipTypeHints.UNIQUE));
    }

    private static void commodity(SettingsAPI s, String id, String name, float price) {
        s.commodities.put(id, new CommoditySpecAPI(id, name, price, id));
    }

    /** The hull, with a stock variant under its id + "_std". */
    private static ShipHullSpecAPI hull(SettingsAPI s, String id, String name, String designation, HullSize size, float value, ShipTypeHints... hints) {
        ShipHullSpecAPI hull = new ShipHullSpecAPI(id, name, designation, size, value, hints);
        hull.base.put("hitpoints", 3000f);
        hull.base.put("armor", 500f);
        s.hulls.put(id, hull);
        variant(s, id + "_std", hull);
        return hull;
    }

    private static void variant(SettingsAPI s, String id, ShipHullSpecAPI hull) {
        s.variants.put(id, new ShipVariantAPI(id, hull));
    }

    /** A new sector: factions, the core system with two markets, and the player fleet in it. */
    static SectorAPI sector(CharacterCreationData data) {
        SectorAPI sector = new SectorAPI();
        Global.sector = sector;
        faction(sector, "player", "Player", Color.CYAN);
        faction(sector, "neutral", "Neutral", Color.GRAY);
        faction(sector, "independent", "Independent", Color.WHITE);
        faction(sector, "pirates", "Pirates", Color.RED);
        faction(sector, "hegemony", "Hegemony", Color.ORANGE);
        faction(sector, "tritachyon", "Tri-Tachyon", Color.BLUE);
        faction(sector, "luddic_church", "Luddic Church", Color.YELLOW);
        faction(sector, "luddic_path", "Luddic Path", Color.DARK_GRAY);
        faction(sector, "remnant", "Remnant", Color.MAGENTA);

        StarSystemAPI core = sector.createStarSystem("Tessera");
        PlanetAPI star = core.initStar("tessera_star", "star_white", 600, 500, 0, 0, 1);
        market(sector, core.addPlanet("tessera_prime", star, "Tessera Prime", "terran", 0, 150, 3000, 100), "independent", "metals:0.8,food:0.9,organs:1.4,drugs:1.3");
        market(sector, core.addPlanet("tessera_forge", star, "Tessera Forge", "barren", 90, 100, 6000, 200), "tritachyon", "metals:1.3,rare_metals:0.9,organs:0.8,supplies:1.1");

        CampaignFleetAPI fleet = new CampaignFleetAPI("player_fleet", "Player Fleet");
        core.addEntity(fleet);
        fleet.setCircularOrbit(star, 45, 4000, 100);
        sector.playerFleet = fleet;
        CargoAPI cargo = fleet.getCargo();
        cargo.getCredits().add(200000);
        if (data != null) {
            for (String variant : data.startingVariants) fleet.getFleetData().addFleetMember(member(variant));
            for (var stack : data.getStartingCargo().getStacksCopy()) cargo.addFromStack(stack);
            return sector;
        }
        for (String variant : FLEET) fleet.getFleetData().addFleetMember(member(variant));
        cargo.addCommodity("supplies", 100);
        cargo.addCommodity("fuel", 100);
        cargo.addCommodity("metals", 300);
        cargo.addCommodity("organs", 40);
        cargo.addCommodity("alpha_core", 2);
        cargo.addCommodity("gamma_core", 1);
        return sector;
    }

    public static FleetMemberAPI member(String variantId) {
        FleetMemberAPI member = Global.getFactory().createFleetMember(FleetMemberType.SHIP, variantId);
        member.setShipName("ISS " + member.getHullSpec().getHullName());
        return member;
    }

    private static void faction(SectorAPI sector, String id, String name, Color color) {
        sector.factions.put(id, new FactionAPI(id, name, color));
    }

    /** A size 6 market with an open market, a spaceport and a 30% tariff; prices are base x the given multipliers. */
    private static void market(SectorAPI sector, PlanetAPI planet, String factionId, String priceMults) {
        MarketAPI market = Global.getFactory().createMarket(planet.getId() + "_market", planet.getName(), 6);
        market.setFactionId(factionId);
        market.setPrimaryEntity(planet);
        market.addSubmarket("open_market");
        market.addIndustry("spaceport");
        market.getTariff().modifyFlat("default_tariff", 0.3f);
        for (String mult : priceMults.split(",")) {
            String[] m = mult.split(":");
            market.getCommodityData(m[0]).priceMult = Float.parseFloat(m[1]);
        }
        planet.setMarket(market);
        planet.setFaction(factionId);
        sector.getEconomy().addMarket(market, true);
    }
}
