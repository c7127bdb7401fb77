// Stand-in for the game's TooltipMakerAPI: records its texts (highlights filled in), buttons and panels; not the game's code.
package com.fs.starfarer.api.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class TooltipMakerAPI {
    public final List<String> lines = new ArrayList<>();
    public final List<ButtonAPI> buttons = new ArrayList<>();
    public final List<CustomPanelAPI> customs = new ArrayList<>();
    private final PositionAPI position;

    public TooltipMakerAPI(float width, float height) {
        position = new PositionAPI(width, height);
    }

    public PositionAPI getPosition() {
        return position;
    }

    private LabelAPI add(String text) {
        lines.add(text);
        return new LabelAPI(text);
    }

    public LabelAPI addTitle(String title) {
        return add(title);
    }

    public LabelAPI addPara(String text, float pad) {
        return add(text);
    }

    public LabelAPI addPara(String text, Color color, float pad) {
        return add(text);
    }

    /**
     * This stub keeps only the filled text and drops pads and highlight colors; the game draws
     * each highlight in its color.
     */
    public LabelAPI addPara(String format, float pad, Color highlight, String... highlights) {
        return add(LabelAPI.fill(format, highlights));
    }

    public LabelAPI addPara(String format, float pad, Color color, Color highlight, String... highlights) {
        return add(LabelAPI.fill(format, highlights));
    }

    public void addSectionHeading(String text, Alignment align, float pad) {
        add("== " + text + " ==");
    }

    public void addSpacer(float height) {
    }

    public void addImage(String spriteName, float width, float pad) {
        add("<" + spriteName + ">");
    }

    /**
     * This stub ignores the data argument; the game's button keeps it as its custom data for click
     * handling.
     */
    public ButtonAPI addButton(String text, Object data, Color base, Color dark, Alignment align, CutStyle style, float width, float height, float pad) {
        ButtonAPI button = new ButtonAPI(text, width, height);
        buttons.add(button);
        return button;
    }

    public void addCustom(CustomPanelAPI panel, float pad) {
        customs.add(panel);
    }

    public String toString() {
        StringBuilder out = new StringBuilder(String.join("\n", lines));
        if (!buttons.isEmpty()) out.append("\n").append(buttons);
        for (CustomPanelAPI panel : customs) out.append("\n").append(panel);
        return out.toString().trim();
    }
}
