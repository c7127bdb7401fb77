// Stand-in for the game's stat ids; not the game's code.
package com.fs.starfarer.api.impl.campaign.ids;

public class Stats {
    public static String getSurveyCostReductionId(String commodityId) {
        return "survey_cost_reduction_" + commodityId;
    }
}
