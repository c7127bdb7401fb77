// Stand-in for the game's OptionPanelAPI: records each option; not the game's code.
package com.fs.starfarer.api.campaign;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionPanelAPI {
    /** Option data to option text. */
    public final Map<Object, String> options = new LinkedHashMap<>();

    public void addOption(String text, Object data) {
        options.put(data, text);
    }
}
