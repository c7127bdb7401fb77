// Stand-in for the game's CampaignClockAPI: 30 days a month, 12 months a cycle; not the game's code.
package com.fs.starfarer.api.campaign;

public class CampaignClockAPI {
    private int day = 1, month = 1, cycle = 206;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getCycle() {
        return cycle;
    }

    public void advanceDay() {
        if (++day <= 30) return;
        day = 1;
        if (++month <= 12) return;
        month = 1;
        cycle++;
    }
}
