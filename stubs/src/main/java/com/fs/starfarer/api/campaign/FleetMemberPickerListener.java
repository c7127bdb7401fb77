// Stand-in for the game's FleetMemberPickerListener; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.List;

public interface FleetMemberPickerListener {
    void pickedFleetMembers(List<FleetMemberAPI> members);

    void cancelledFleetMemberPicking();
}
