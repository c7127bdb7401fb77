// Stand-in for the game's CustomPanelAPI: records the elements placed in it; not the game's code.
package com.fs.starfarer.api.ui;

import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;

import java.util.ArrayList;
import java.util.List;

public class CustomPanelAPI {
    public final List<TooltipMakerAPI> elements = new ArrayList<>();
    public final float width, height;

    public CustomPanelAPI(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public TooltipMakerAPI createUIElement(float width, float height, boolean withScroller) {
        return new TooltipMakerAPI(width, height);
    }

    public PositionAPI addUIElement(TooltipMakerAPI element) {
        elements.add(element);
        return element.getPosition();
    }

    /**
     * This stub ignores the plugin, so its render, advance and input callbacks never run; the
     * game's panel drives them through it.
     */
    public CustomPanelAPI createCustomPanel(float width, float height, CustomUIPanelPlugin plugin) {
        return new CustomPanelAPI(width, height);
    }

    public String toString() {
        StringBuilder out = new StringBuilder();
        for (TooltipMakerAPI element : elements) out.append(element).append("\n");
        return out.toString().trim();
    }
}
