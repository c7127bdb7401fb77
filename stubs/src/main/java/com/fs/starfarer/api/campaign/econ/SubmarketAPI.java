// Stand-in for the game's SubmarketAPI: a submarket's cargo; not the game's code.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.CargoAPI;

public class SubmarketAPI {
    public final String id;
    private final CargoAPI cargo = new CargoAPI();

    public SubmarketAPI(String id) {
        this.id = id;
    }

    public CargoAPI getCargo() {
        return cargo;
    }
}
