// Stand-in for the game's FactoryAPI: makes cargo, fleet members, jump points, orbits and markets; not the game's code.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.OrbitAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;

public class FactoryAPI {
    /**
     * unlimitedStacks is ignored in this stub, while the game's cargo uses it to lift its
     * per-stack size limit.
     */
    public CargoAPI createCargo(boolean unlimitedStacks) {
        return new CargoAPI();
    }

    public FleetMemberAPI createFleetMember(FleetMemberType type, String variantId) {
        return createFleetMember(type, Global.getSettings().getVariant(variantId));
    }

    public FleetMemberAPI createFleetMember(FleetMemberType type, ShipVariantAPI variant) {
        return new FleetMemberAPI(type, variant);
    }

    public JumpPointAPI createJumpPoint(String id, String name) {
        return new JumpPointAPI(id, name);
    }

    public OrbitAPI createCircularOrbit(SectorEntityToken focus, float angle, float orbitRadius, float orbitDays) {
        return new OrbitAPI(focus, angle, orbitRadius, orbitDays);
    }

    public MarketAPI createMarket(String id, String name, int size) {
        return new MarketAPI(id, name, size);
    }
}
