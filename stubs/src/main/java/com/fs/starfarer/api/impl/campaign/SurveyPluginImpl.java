// Stand-in for the game's SurveyPluginImpl: its one constant; not the game's code.
package com.fs.starfarer.api.impl.campaign;

public class SurveyPluginImpl {
    public static int MIN_SUPPLIES_OR_MACHINERY = 5;
}
