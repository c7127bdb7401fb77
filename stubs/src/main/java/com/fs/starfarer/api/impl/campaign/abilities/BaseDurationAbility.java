// Stand-in for the game's BaseDurationAbility: activate runs activateImpl when usable, advance raises the level from 0 to 1
// over one day and applies the effect, then ends a use whose level has reached 1 as deactivate does (deactivateImpl and
// cleanupImpl), so the ability is usable again; not the game's code.
package com.fs.starfarer.api.impl.campaign.abilities;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.loading.AbilitySpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public abstract class BaseDurationAbility {
    public static final float SECONDS_PER_DAY = 10f;
    protected SectorEntityToken entity;
    protected AbilitySpecAPI spec;
    private boolean active;
    private float level;

    public void init(AbilitySpecAPI spec, SectorEntityToken entity) {
        this.spec = spec;
        this.entity = entity;
    }

    protected CampaignFleetAPI getFleet() {
        return entity instanceof CampaignFleetAPI ? (CampaignFleetAPI) entity : null;
    }

    protected String getModId() {
        return spec.id + "_ability";
    }

    public boolean isUsable() {
        return !active;
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        if (!isUsable()) return;
        active = true;
        level = 0;
        activateImpl();
    }

    public void advance(float amount) {
        if (!active) return;
        level = Math.min(1f, level + amount / SECONDS_PER_DAY);
        applyEffect(amount, level);
        // The use has run its course once the level has reached 1: it ends as the game ends it.
        if (level >= 1f) deactivate();
    }

    public void deactivate() {
        if (!active) return;
        active = false;
        level = 0;
        deactivateImpl();
        cleanupImpl();
    }

    public boolean hasTooltip() {
        return false;
    }

    public void createTooltip(TooltipMakerAPI tooltip, boolean expanded) {
    }

    protected void addIncompatibleToTooltip(TooltipMakerAPI tooltip, boolean expanded) {
    }

    protected abstract void activateImpl();

    protected abstract void applyEffect(float amount, float level);

    protected abstract void deactivateImpl();

    protected abstract void cleanupImpl();
}
