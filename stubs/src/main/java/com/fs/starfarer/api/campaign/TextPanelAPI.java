// Stand-in for the game's TextPanelAPI: records each paragraph; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.ui.LabelAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class TextPanelAPI {
    public final List<String> paras = new ArrayList<>();

    public LabelAPI addPara(String text) {
        paras.add(text);
        return new LabelAPI(text);
    }

    public LabelAPI addPara(String text, Color color) {
        return addPara(text);
    }
}
