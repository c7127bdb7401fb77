// Stand-in for the game's FleetDataAPI: a fleet's members; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;
import java.util.List;

public class FleetDataAPI {
    private final List<FleetMemberAPI> members = new ArrayList<>();
    public boolean syncNeeded;

    public List<FleetMemberAPI> getMembersListCopy() {
        List<FleetMemberAPI> ships = new ArrayList<>();
        for (FleetMemberAPI member : members) {
            if (!member.isFighterWing()) ships.add(member);
        }
        return ships;
    }

    public List<FleetMemberAPI> getMembersListWithFightersCopy() {
        return new ArrayList<>(members);
    }

    public void addFleetMember(FleetMemberAPI member) {
        members.add(member);
    }

    public void removeFleetMember(FleetMemberAPI member) {
        members.remove(member);
    }

    public void setSyncNeeded() {
        syncNeeded = true;
    }

    /** A sync rebuilds every member's stats. */
    public void syncIfNeeded() {
        if (!syncNeeded) return;
        syncNeeded = false;
        for (FleetMemberAPI member : members) member.setStatUpdateNeeded(true);
    }
}
