// Stand-in for the game's MarketAPI: a market's state, commodity prices from base price x multiplier, tariff on supply; not the game's code.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MutableStat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketAPI {
    public enum SurveyLevel { NONE, SEEN }

    private final String id;
    private final String name;
    public final int size;
    public String factionId;
    public final List<String> conditions = new ArrayList<>();
    public final List<String> industries = new ArrayList<>();
    public final List<PersonAPI> people = new ArrayList<>();
    public PersonAPI admin;
    public SurveyLevel surveyLevel = SurveyLevel.NONE;
    public boolean hidden, freePort;
    private SectorEntityToken primaryEntity;
    private final Map<String, SubmarketAPI> submarkets = new LinkedHashMap<>();
    private final Map<String, CommodityOnMarketAPI> commodities = new LinkedHashMap<>();
    private final MutableStat tariff = new MutableStat(0);
    private final CommDirectoryAPI commDirectory = new CommDirectoryAPI();

    /** Every commodity is traded at its base price, with a supply of the market's size. */
    public MarketAPI(String id, String name, int size) {
        this.id = id;
        this.name = name;
        this.size = size;
        for (CommoditySpecAPI spec : Global.getSettings().getAllCommoditySpecs()) {
            commodities.put(spec.getId(), new CommodityOnMarketAPI(spec, size));
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public FactionAPI getFaction() {
        return Global.getSector().getFaction(factionId);
    }

    public void setFactionId(String factionId) {
        this.factionId = factionId;
    }

    public SectorEntityToken getPrimaryEntity() {
        return primaryEntity;
    }

    public void setPrimaryEntity(SectorEntityToken entity) {
        primaryEntity = entity;
    }

    public void addCondition(String id) {
        conditions.add(id);
    }

    public void addIndustry(String id) {
        industries.add(id);
    }

    public boolean hasSpaceport() {
        return industries.contains("spaceport") || industries.contains("megaport");
    }

    public void addSubmarket(String id) {
        submarkets.put(id, new SubmarketAPI(id));
    }

    public boolean hasSubmarket(String id) {
        return submarkets.containsKey(id);
    }

    public SubmarketAPI getSubmarket(String id) {
        return submarkets.get(id);
    }

    public CommodityOnMarketAPI getCommodityData(String commodityId) {
        return commodities.get(commodityId);
    }

    public MutableStat getTariff() {
        return tariff;
    }

    public void setFreePort(boolean freePort) {
        this.freePort = freePort;
    }

    /**
     * Unit price times quantity, with isPlayerPrice ignored; the game's price also depends on the
     * market's supply and demand.
     */
    public float getDemandPrice(String commodityId, float quantity, boolean isPlayerPrice) {
        return commodities.get(commodityId).getUnitPrice() * quantity;
    }

    public float getSupplyPrice(String commodityId, float quantity, boolean isPlayerPrice) {
        return getDemandPrice(commodityId, quantity, isPlayerPrice) * (1 + tariff.getModifiedValue());
    }

    public void setSurveyLevel(SurveyLevel level) {
        surveyLevel = level;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setAdmin(PersonAPI person) {
        admin = person;
    }

    public CommDirectoryAPI getCommDirectory() {
        return commDirectory;
    }

    public void addPerson(PersonAPI person) {
        people.add(person);
    }

    public String toString() {
        return name + " (" + factionId + ", size " + size + ")";
    }
}
