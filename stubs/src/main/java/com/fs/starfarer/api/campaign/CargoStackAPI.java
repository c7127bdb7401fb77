// Stand-in for the game's CargoStackAPI; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;

public class CargoStackAPI {
    private final CargoAPI.CargoItemType type;
    private final Object data;
    private final float size;

    public CargoStackAPI(CargoAPI.CargoItemType type, Object data, float size) {
        this.type = type;
        this.data = data;
        this.size = size;
    }

    public CargoAPI.CargoItemType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public float getSize() {
        return size;
    }

    public CommoditySpecAPI getResourceIfResource() {
        return type == CargoAPI.CargoItemType.RESOURCES ? Global.getSettings().getCommoditySpec((String) data) : null;
    }
}
