// Stand-in for the game's EconomyAPI: the sector's markets; not the game's code.
package com.fs.starfarer.api.campaign.econ;

import java.util.ArrayList;
import java.util.List;

public class EconomyAPI {
    private final List<MarketAPI> markets = new ArrayList<>();

    public List<MarketAPI> getMarketsCopy() {
        return new ArrayList<>(markets);
    }

    public void addMarket(MarketAPI market, boolean withJunkAndChatter) {
        markets.add(market);
    }
}
