// Stand-in for the game's CommodityOnMarketAPI: a price multiplier and supply set by the host; trade mods are recorded; not the game's code.
package com.fs.starfarer.api.campaign.econ;

import java.util.ArrayList;
import java.util.List;

public class CommodityOnMarketAPI {
    private final CommoditySpecAPI spec;
    public float priceMult = 1f;
    public int maxSupply;
    public final List<String> tradeMods = new ArrayList<>();

    public CommodityOnMarketAPI(CommoditySpecAPI spec, int maxSupply) {
        this.spec = spec;
        this.maxSupply = maxSupply;
    }

    public float getUnitPrice() {
        return spec.basePrice * priceMult;
    }

    public int getMaxSupply() {
        return maxSupply;
    }

    public void addTradeMod(String id, float quantity, float days) {
        tradeMods.add(id.replaceAll("_.*", "") + " " + quantity);
    }
}
