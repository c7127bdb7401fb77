// Stand-in for the game's Misc: colors, distances, number formats and lookups the add-on calls; not the game's code.
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.intel.FactionCommissionIntel;

import java.awt.Color;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.lwjgl.util.vector.Vector2f;

public class Misc {
    /** A rule command's parameter, as the rules file gives it. */
    public static class Token {
        private final String string;

        public Token(String string) {
            this.string = string;
        }

        /**
         * This stub ignores the memory map, so a $variable parameter comes back as its literal
         * text; the game resolves it from memory.
         */
        public String getString(Map<String, MemoryAPI> memoryMap) {
            return string;
        }
    }

    /**
     * These are fixed AWT colors in this stub; the game reads them from its settings.
     */
    public static Color getGrayColor() {
        return Color.GRAY;
    }

    public static Color getTextColor() {
        return Color.WHITE;
    }

    public static Color getHighlightColor() {
        return Color.YELLOW;
    }

    public static Color getPositiveHighlightColor() {
        return Color.GREEN;
    }

    public static Color getNegativeHighlightColor() {
        return Color.RED;
    }

    public static Color getBasePlayerColor() {
        return Color.CYAN;
    }

    public static Color getDarkPlayerColor() {
        return Color.BLUE;
    }

    public static Color getBrightPlayerColor() {
        return Color.WHITE;
    }

    public static float getDistance(Vector2f from, Vector2f to) {
        return (float) Math.hypot(from.x - to.x, from.y - to.y);
    }

    public static float getDistance(SectorEntityToken from, SectorEntityToken to) {
        return getDistance(from.getLocation(), to.getLocation());
    }

    /** Between the hyperspace locations of the entity's and the player fleet's systems, 2000 units to a light-year. */
    public static float getDistanceToPlayerLY(SectorEntityToken entity) {
        // This stub works only when both containing locations are star systems, and it measures
        // between the two systems; the game measures between each entity's own location in
        // hyperspace.
        StarSystemAPI from = (StarSystemAPI) entity.getContainingLocation();
        StarSystemAPI to = (StarSystemAPI) Global.getSector().getPlayerFleet().getContainingLocation();
        return getDistance(from.getLocation(), to.getLocation()) / 2000f;
    }

    public static String getWithDGS(float num) {
        return String.format(Locale.US, "%,d", (long) num);
    }

    public static String getDGSCredits(float num) {
        return getWithDGS(num) + "¢";
    }

    public static String genUID() {
        return UUID.randomUUID().toString();
    }

    public static float logOfBase(float base, float value) {
        return (float) (Math.log(value) / Math.log(base));
    }

    public static Object getSalvageSpecial(SectorEntityToken entity) {
        return entity.getMemoryWithoutUpdate().get("$salvageSpecialData");
    }

    public static void setSalvageSpecial(SectorEntityToken entity, Object data) {
        entity.getMemoryWithoutUpdate().set("$salvageSpecialData", data);
    }

    /** The faction of the player's commission that is not yet ended, or null. */
    public static FactionAPI getCommissionFaction() {
        for (EveryFrameScript script : Global.getSector().getScripts()) {
            if (script instanceof FactionCommissionIntel && !script.isDone()) return ((FactionCommissionIntel) script).faction;
        }
        return null;
    }

    /** The sum over the fleet's active members of the mod, on top of base. */
    public static float getFleetwideTotalMod(CampaignFleetAPI fleet, String modId, float base, ShipAPI ship) {
        float total = base;
        for (FleetMemberAPI member : fleet.getFleetData().getMembersListCopy()) {
            if (!member.isMothballed()) total += member.getStats().getDynamic().getMod(modId).computeEffective(0);
        }
        return total;
    }

    public static ShipAPI findClosestShipEnemyOf(ShipAPI ship, Vector2f location, ShipAPI.HullSize smallestToNote, float maxRange, boolean considerIgnoreFlag) {
        ShipAPI closest = null;
        float best = maxRange;
        for (ShipAPI other : Global.getCombatEngine().getShips()) {
            if (other.getOwner() == ship.getOwner() || !other.isAlive() || other.getHullSize().ordinal() < smallestToNote.ordinal()) continue;
            float distance = getDistance(location, other.getLocation());
            if (distance <= best) {
                best = distance;
                closest = other;
            }
        }
        return closest;
    }
}
