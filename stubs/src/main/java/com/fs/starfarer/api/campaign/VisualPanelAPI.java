// Stand-in for the game's VisualPanelAPI: records what it shows; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

public class VisualPanelAPI {
    public Object shown;

    public void showFleetMemberInfo(FleetMemberAPI member, boolean recoveryMode) {
        shown = member;
    }

    public void showPersonInfo(PersonAPI person, boolean minimalMode) {
        shown = person;
    }
}
