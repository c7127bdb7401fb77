// Stand-in for the game's CommoditySpecAPI: host content; not the game's code.
package com.fs.starfarer.api.campaign.econ;

import java.util.Set;

public class CommoditySpecAPI {
    private final String id;
    private final String name;
    public final float basePrice;
    private final String demandClass;
    private final Set<String> tags;

    public CommoditySpecAPI(String id, String name, float basePrice, String demandClass, String... tags) {
        this.id = id;
        this.name = name;
        this.basePrice = basePrice;
        this.demandClass = demandClass;
        this.tags = Set.of(tags);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDemandClass() {
        return demandClass;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    public String getIconName() {
        // Builds the path from the id, whereas the game takes the icon from the commodity's data.
        return "graphics/icons/cargo/" + id + ".png";
    }
}
