// Stand-in for the game's LabelAPI: a text with its highlights filled in; not the game's code.
package com.fs.starfarer.api.ui;

import java.awt.Color;
import java.util.regex.Matcher;

public class LabelAPI {
    public final String text;
    public String[] highlights = {};

    public LabelAPI(String text) {
        this.text = text;
    }

    /** Each %s of the format takes the next highlight. */
    public static String fill(String format, String... highlights) {
        for (String highlight : highlights) format = format.replaceFirst("%s", Matcher.quoteReplacement(highlight));
        return format;
    }

    public void setHighlightColor(Color color) {
    }

    public void setHighlightColors(Color... colors) {
    }

    public void setHighlight(String... highlights) {
        this.highlights = highlights;
    }

    public String toString() {
        return text;
    }
}
