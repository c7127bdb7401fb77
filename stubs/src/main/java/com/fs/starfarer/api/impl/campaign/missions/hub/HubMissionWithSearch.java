// Stand-in for the game's HubMissionWithSearch: a mission created at a market that moves to a stage when its global
// flag is set; not the game's code.
package com.fs.starfarer.api.impl.campaign.missions.hub;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class HubMissionWithSearch implements EveryFrameScript {
    protected Object currentStage;
    protected Object startingStage;
    public String missionId;
    public boolean storyMission, noRepChanges;
    private final Set<Object> successStages = new HashSet<>();
    private final Map<Object, String> stageFlags = new LinkedHashMap<>();

    protected abstract boolean create(MarketAPI createdAt, boolean barEvent);

    /** The host's entry: a created mission runs with the sector's scripts. */
    public boolean createAt(MarketAPI market) {
        if (!create(market, false)) return false;
        Global.getSector().addScript(this);
        return true;
    }

    public Object getCurrentStage() {
        return currentStage;
    }

    protected boolean setGlobalReference(String ref) {
        MemoryAPI global = Global.getSector().getMemoryWithoutUpdate();
        if (global.contains(ref)) return false;
        global.set(ref, this);
        return true;
    }

    protected void setMissionId(String id) {
        missionId = id;
    }

    protected void setStartingStage(Object stage) {
        startingStage = stage;
        currentStage = stage;
    }

    protected void addSuccessStages(Object... stages) {
        successStages.addAll(Arrays.asList(stages));
    }

    protected void setStoryMission() {
        storyMission = true;
    }

    protected void setStageOnGlobalFlag(Object stage, String flag) {
        stageFlags.put(stage, flag);
    }

    protected void setRepFactionChangesNone() {
        noRepChanges = true;
    }

    /**
     * This flag is shared with the faction setter in this stub, so either call turns off both; the
     * game keeps person and faction reputation changes apart.
     */
    protected void setRepPersonChangesNone() {
        noRepChanges = true;
    }

    protected void updateInteractionDataImpl() {
    }

    public void addDescriptionForNonEndStage(TooltipMakerAPI info, float width, float height) {
    }

    public boolean addNextStepText(TooltipMakerAPI info, Color tc, float pad) {
        return false;
    }

    public String getPostfixForState() {
        return isDone() ? " - Completed" : "";
    }

    public String getBaseName() {
        return missionId;
    }

    public boolean isDone() {
        return successStages.contains(currentStage);
    }

    public boolean runWhilePaused() {
        return false;
    }

    /** The last stage whose global flag is set becomes current. */
    public void advance(float amount) {
        MemoryAPI global = Global.getSector().getMemoryWithoutUpdate();
        stageFlags.forEach((stage, flag) -> {
            if (Boolean.TRUE.equals(global.get(flag))) currentStage = stage;
        });
    }
}
