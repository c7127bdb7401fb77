/*
 * Static campaign helpers with no state of their own apart from MOD_ID. They post intel messages,
 * grant abilities, classify fleet members and ships, build markets and derelicts, pick random star
 * systems and deduct upgrade costs from the player fleet. Most of them read the sector through
 * Global, so they need a loaded campaign. The random choices draw on StarSystemGenerator.random,
 * so they follow that generator's state.
 */
package maru.utils;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.DerelictShipEntityPlugin;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.impl.campaign.procgen.StarSystemGenerator;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers for messages, abilities, ship checks, markets, derelicts and upgrade costs.
 */
public class MaruUtils {
    public static String MOD_ID = "aml";

    /**
     * Clicking the message opens the intel tab; null is passed as the click's custom data.
     */
    public static void showMessage(MessageIntel message) {
        Global.getSector().getCampaignUI().addMessage(message, CommMessageAPI.MessageClickAction.INTEL_TAB, null);
    }

    /**
     * Adds the ability to the character and the player fleet once; the gain text is printed only when a text panel
     * is given.
     */
    public static void unlockAbility(TextPanelAPI text, String abilityId) {
        // Checking the character's abilities first turns repeated calls into no-ops, so the fleet
        // is not asked to add the same ability twice.
        if (Global.getSector().getCharacterData().getAbilities().contains(abilityId)) return;
        Global.getSector().getCharacterData().addAbility(abilityId);
        Global.getSector().getPlayerFleet().addAbility(abilityId);
        // Callers without a dialog pass null, as the survey test does, and then only the grant
        // happens.
        if (text != null) AddRemoveCommodity.addAbilityGainText(abilityId, text);
    }

    /**
     * Fighters and modules have no fleet member, so null is not civilian. maru_civilian2 is the mark AML_CivilianShip adds.
     */
    public static boolean isCivilian(FleetMemberAPI member) {
        if (member == null) return false;
        // A member counts as civilian either by its own hull flag or by carrying the conversion
        // hull mod, so a converted warship is treated like a built civilian.
        return member.isCivilian() || member.getVariant().hasHullMod("maru_civilian2");
    }

    public static boolean isUniqueShip(ShipHullSpecAPI hull) {
        return hull.getHints().contains(ShipHullSpecAPI.ShipTypeHints.UNIQUE);
    }

    /**
     * A member qualifies only if it is not a fighter wing, is not already civilian by either test,
     * and has a hull hinted UNIQUE; a converted ship therefore drops out of the picker.
     */
    public static boolean canCovertToCivilian(FleetMemberAPI member) {
        if (member.isFighterWing()) return false;
        if (isCivilian(member)) return false;
        return isUniqueShip(member.getHullSpec());
    }

    /**
     * Modules share the "atlas7_unique" hull id prefix but have a parent station.
     */
    public static boolean isDeepBlue(ShipAPI ship) {
        return ship.getHullSpec().getHullId().startsWith("atlas7_unique") && ship.getParentStation() == null;
    }

    public static MarketAPI addMarketplace(String factionId, SectorEntityToken primaryEntity, List<SectorEntityToken> connectedEntities,
                                           String name, int size, List<String> conditionIds, List<String> submarketIds,
                                           List<String> industryIds, float tariff, boolean freePort, boolean withJunkAndChatter) {
        // The market id is the entity id with "_market" appended, so entity "foo" gives
        // "foo_market".
        MarketAPI market = Global.getFactory().createMarket(primaryEntity.getId() + "_market", name, size);
        market.setFactionId(factionId);
        market.setPrimaryEntity(primaryEntity);
        // The tariff goes in as a flat modifier under the source key "generator", added on top of
        // the market's base tariff.
        market.getTariff().modifyFlat("generator", tariff);
        market.setFreePort(freePort);
        for (String condition : conditionIds) market.addCondition(condition);
        for (String submarket : submarketIds) market.addSubmarket(submarket);
        for (String industry : industryIds) market.addIndustry(industry);
        // The market joins the economy before any entity points at it; withJunkAndChatter is
        // passed straight to the economy.
        Global.getSector().getEconomy().addMarket(market, withJunkAndChatter);

        List<SectorEntityToken> entities = new ArrayList<>();
        entities.add(primaryEntity);
        // A null connectedEntities list means only the primary entity is linked.
        if (connectedEntities != null) entities.addAll(connectedEntities);
        // Every linked entity gets both the market and the faction, so the entity owners match the
        // market faction.
        for (SectorEntityToken entity : entities) {
            entity.setMarket(market);
            entity.setFaction(factionId);
        }
        return market;
    }

    /**
     * Null for either list means no blacklist; null is returned when no system is left.
     */
    public static StarSystemAPI getRandomSystemWithBlacklist(List<String> systemIdBlacklist, List<String> tagBlacklist, SectorAPI sector) {
        List<StarSystemAPI> systems = new ArrayList<>();
        for (StarSystemAPI system : sector.getStarSystems()) {
            // Systems are dropped by exact id match first, then by tags.
            if (systemIdBlacklist != null && systemIdBlacklist.contains(system.getId())) continue;
            boolean tagged = false;
            if (tagBlacklist != null) {
                // The |= keeps OR-ing across the whole tag list, so any one matching tag excludes
                // the system.
                for (String tag : tagBlacklist) tagged |= system.hasTag(tag);
            }
            if (!tagged) systems.add(system);
        }
        if (systems.isEmpty()) return null;
        // Each remaining system is equally likely; with three survivors nextInt(3) picks index 0,
        // 1 or 2.
        return systems.get(StarSystemGenerator.random.nextInt(systems.size()));
    }

    /**
     * The derelict circles the focus at orbitRadius; a recoverable one carries the same ship as its recovery special.
     */
    public static void addDerelict(StarSystemAPI system, SectorEntityToken focus, String variantId,
                                   ShipRecoverySpecial.ShipCondition condition, float orbitRadius, boolean recoverable) {
        // The same PerShipData object feeds both the wreck and the recovery special, so the
        // recovered ship is the variant and condition the wreck was made from.
        DerelictShipEntityPlugin.DerelictShipData params =
                new DerelictShipEntityPlugin.DerelictShipData(new ShipRecoverySpecial.PerShipData(variantId, condition));
        SectorEntityToken ship = system.addCustomEntity(null, null, "wreck", "neutral", params);
        // The start angle is random in 0 to 360 degrees, and the orbit period in days is a tenth
        // of the radius, so a radius of 2000 takes 200 days per circle.
        ship.setCircularOrbit(focus, StarSystemGenerator.random.nextFloat() * 360f, orbitRadius, orbitRadius / 10f);
        // Without a salvage special the wreck carries no ship recovery special.
        if (recoverable) {
            ShipRecoverySpecial.ShipRecoverySpecialData data = new ShipRecoverySpecial.ShipRecoverySpecialData();
            data.ships.add(params.ship);
            Misc.setSalvageSpecial(ship, data);
        }
    }

    /**
     * costs holds "&"-separated entries: Resources:id:n, Special:id:n, Ships:hullId (one ship) and StoryPoints:n.
     */
    public static void applyCost(String costs) {
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        // Entries run left to right, so "Resources:metals:100&StoryPoints:2" removes 100 metals
        // and then spends 2 story points; a key outside the four cases is skipped.
        for (String cost : costs.split("&")) {
            String[] parts = cost.split(":");
            switch (parts[0]) {
                case "Resources":
                    playerFleet.getCargo().removeCommodity(parts[1], Float.parseFloat(parts[2]));
                    break;
                case "Special":
                    playerFleet.getCargo().removeItems(CargoAPI.CargoItemType.SPECIAL, new SpecialItemData(parts[1], null), Float.parseFloat(parts[2]));
                    break;
                case "Ships":
                    // The loop walks a copy of the member list, so removing a member inside it is
                    // allowed; the break means only the first ship with a matching hull id is
                    // removed.
                    for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
                        if (member.getHullSpec().getHullId().equals(parts[1])) {
                            playerFleet.getFleetData().removeFleetMember(member);
                            break;
                        }
                    }
                    break;
                case "StoryPoints":
                    // For StoryPoints the count sits in the second field, since there is no item
                    // id.
                    Global.getSector().getPlayerStats().spendStoryPoints(Integer.parseInt(parts[1]));
                    break;
            }
        }
    }
}
