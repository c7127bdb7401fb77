/*
 * A duration ability that, while active, sets the fleet's max burn to zero, raises the range at
 * which it can be detected and boosts its acceleration. Once fully charged, it reveals chosen
 * custom entities in the fleet's current location. activateImpl pings the fleet and resets the
 * performed flag. applyEffect scales the fleet modifiers by activation level and, the first time
 * level reaches 1, reveals each entity from getEntitiesInRange and posts a message for it.
 * deactivateImpl and cleanupImpl remove all three fleet modifiers under the same mod id.
 */
package com.fs.starfarer.api.impl.campaign.abiliites;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.abilities.BaseDurationAbility;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import maru.utils.I18nUtil;

import org.lwjgl.util.vector.Vector2f;

public class AML_SpecialItemSurveyAbility extends BaseDurationAbility {
    /**
     * Given to each revealed entity both as its sensor strength and as a flat bonus to its
     * detected range.
     */
    public static final float SURVEY_RANGE = 1000000f;
    /**
     * A flat detected-range increase for the fleet, scaled by level: 5000 at level 0.5 and 10000
     * at level 1.
     */
    public static final float DETECTABILITY_RANGE_BONUS = 10000f;
    /**
     * The acceleration multiplier at full level, applied as 1 + 3 × level: 2.5 at level 0.5 and 4
     * at level 1.
     */
    public static final float ACCELERATION_MULT = 4f;
    static final String Reason = "SURVEY";

    /**
     * Keeps the reveal to once per activation and is cleared in activateImpl.
     */
    protected boolean performed = false;

    @Override
    protected void activateImpl() {
        // The ping is added only when the ability's entity is in the location currently shown.
        if (!entity.isInCurrentLocation()) return;

        SectorEntityToken.VisibilityLevel level = entity.getVisibilityLevelToPlayerFleet();
        if (level != SectorEntityToken.VisibilityLevel.NONE) {
            Global.getSector().addPing(entity, "remote_survey");
        }

        // Resets the flag so this activation's applyEffect can run the reveal again.
        performed = false;
    }

    @Override
    protected void applyEffect(float amount, float level) {
        CampaignFleetAPI fleet = getFleet();
        if (fleet == null) return;


        // The multiplier is 0 at every level, so max burn stays zero for as long as the modifier
        // is present, unlike the two level-scaled modifiers below.
        fleet.getStats().getFleetwideMaxBurnMod().modifyMult(getModId(), 0f, I18nUtil.getTextString("AML_SpecialItemSurveyAbility_title"));
        fleet.getStats().getDetectedRangeMod().modifyFlat(getModId(), DETECTABILITY_RANGE_BONUS * level, I18nUtil.getTextString("AML_SpecialItemSurveyAbility_title"));
        fleet.getStats().getAccelerationMult().modifyMult(getModId(), 1f + (ACCELERATION_MULT - 1f) * level);

        // Level reaches 1 only at full activation; after that, performed stops later frames from
        // revealing again and repeating the messages.
        if (!performed && level >= 1f) {
            List<SectorEntityToken> targets = getEntitiesInRange();
            for (SectorEntityToken target : targets) {
                // Entities with a market get survey level SEEN and are unhidden.
                if (target.getMarket() != null) {
                    target.getMarket().setSurveyLevel(MarketAPI.SurveyLevel.SEEN);
                    target.getMarket().setHidden(false);
                }
                if (target.getCustomEntitySpec() != null) {
                    target.getCustomEntitySpec().setDiscoverable(true);
                }
                // These changes to targets are not undone by cleanupImpl, which touches only the
                // fleet.
                target.setSensorStrength(SURVEY_RANGE);
                target.setDiscoverable(true);
                target.getDetectedRangeMod().modifyFlat("AML_SpecialItemSurveyAbility", SURVEY_RANGE);
                // The message joins the two localized title parts around the entity name, then
                // appends the distance to the fleet and a compass tag from getDirectionString.
                MessageIntel intel = new MessageIntel(I18nUtil.getTextString("AML_SpecialItemSurveyAbility_intel_title") + target.getName()
                        + I18nUtil.getTextString("AML_SpecialItemSurveyAbility_intel_title2")
                        + Misc.getDistance(target, fleet) + getDirectionString(target.getLocation(), fleet.getLocation())
                        , Misc.getBasePlayerColor());

                intel.setIcon(Global.getSettings().getSpriteName("intel", "discovered_entity"));
                // Clicking the message opens the intel tab focused on the target.
                Global.getSector().getCampaignUI().addMessage(intel, CommMessageAPI.MessageClickAction.INTEL_TAB, target);

            }

            performed = true;
        }

    }

    /**
     * Compares the two points axis by axis. Ties on x count as west and ties on y as south. For
     * example, to (5, -2) from (0, 0) gives "[SE]".
     */
    String getDirectionString(Vector2f to, Vector2f from) {
        if (to.x > from.x) {
            if (to.y > from.y) {
                return "[NE]";
            } else {
                return "[SE]";
            }
        }

        if (to.y > from.y) {
            return "[NW]";
        } else {
            return "[SW]";
        }
    }

    @Override
    public boolean isUsable() {
        if (!super.isUsable()) return false;

        if (getFleet() == null) return false;

        CampaignFleetAPI fleet = getFleet();
        // Usable neither in hyperspace nor during a transition; getEntitiesInRange also returns
        // nothing in hyperspace.
        if (fleet.isInHyperspace() || fleet.isInHyperspaceTransition()) return false;

        return true;
    }


    /**
     * Selects entities by custom entity type only, with no distance check, so every matching
     * entity in the fleet's containing location is returned. Entities without a custom type fail
     * the contains test.
     */
    protected List<SectorEntityToken> getEntitiesInRange() {
        ArrayList<String> ENTITY_TYPES = new ArrayList<>();
        ENTITY_TYPES.add("station_mining_remnant");
        ENTITY_TYPES.add("station_mining_remnant");
        ENTITY_TYPES.add("station_research_remnant");
        ENTITY_TYPES.add("station_research_remnant");
        ENTITY_TYPES.add("orbital_habitat_remnant");
        ENTITY_TYPES.add("orbital_habitat_remnant");
        ENTITY_TYPES.add("derelict_survey_ship");
        ENTITY_TYPES.add("derelict_probe");
        ENTITY_TYPES.add("derelict_mothership");
        ENTITY_TYPES.add("derelict_cryosleeper");
        ENTITY_TYPES.add("coronal_tap");

        List<SectorEntityToken> result = new ArrayList<SectorEntityToken>();
        CampaignFleetAPI fleet = getFleet();
        if (fleet == null) return result;

        if (fleet.isInHyperspace()) return result;


        LocationAPI loc = fleet.getContainingLocation();
        for (SectorEntityToken candidate : loc.getAllEntities()) {
            if (ENTITY_TYPES.contains(candidate.getCustomEntityType())) {
                result.add(candidate);
            }
        }

        return result;
    }

    @Override
    protected void deactivateImpl() {
        // Deactivation and cleanup share the same modifier removal.
        cleanupImpl();
    }

    @Override
    protected void cleanupImpl() {
        CampaignFleetAPI fleet = getFleet();
        if (fleet == null) return;

        // Each removal uses the same getModId key that applyEffect used, so all three fleet
        // changes are dropped together.
        fleet.getStats().getDetectedRangeMod().unmodify(getModId());
        fleet.getStats().getFleetwideMaxBurnMod().unmodify(getModId());
        fleet.getStats().getAccelerationMult().unmodify(getModId());
    }

    @Override
    public void createTooltip(TooltipMakerAPI tooltip, boolean expanded) {
        CampaignFleetAPI fleet = getFleet();
        if (fleet == null) return;

        Color gray = Misc.getGrayColor();
        Color highlight = Misc.getHighlightColor();
        Color bad = Misc.getNegativeHighlightColor();

        tooltip.addTitle(spec.getName());

        float pad = 10f;
        tooltip.addPara(I18nUtil.getTextString("AML_SpecialItemSurveyAbility_desc1"),
                pad, highlight);

        // The bonus is shown as the integer 10000 in the highlighted slot.
        tooltip.addPara(I18nUtil.getTextString("AML_SpecialItemSurveyAbility_desc2"),
                pad, highlight, (int) DETECTABILITY_RANGE_BONUS + "");
        tooltip.addPara(I18nUtil.getTextString("AML_SpecialItemSurveyAbility_desc3"),
                gray,
                pad);

        // Appends the base class's section on incompatible abilities.
        addIncompatibleToTooltip(tooltip, expanded);
    }

    @Override
    public boolean hasTooltip() {
        return true;
    }
}
