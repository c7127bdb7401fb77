// Stand-in for the game's MessageIntel: the message text with its %s highlights filled in; not the game's code.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.ui.LabelAPI;

import java.awt.Color;

public class MessageIntel {
    public final String text;
    public final Color color;
    public String icon, sound;

    public MessageIntel(String text, Color color) {
        this(text, color, new String[0], new Color[0]);
    }

    public MessageIntel(String text, Color color, String[] highlights, Color[] highlightColors) {
        this.text = LabelAPI.fill(text, highlights);
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String toString() {
        return text;
    }
}
