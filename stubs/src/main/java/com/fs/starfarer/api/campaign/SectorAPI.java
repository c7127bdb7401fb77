// Stand-in for the game's SectorAPI: the sector's state in plain fields and lists; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectorAPI {
    public final Map<String, Object> persistentData = new HashMap<>();
    public final CampaignClockAPI clock = new CampaignClockAPI();
    public final List<EveryFrameScript> scripts = new ArrayList<>();
    public final List<CampaignEventListener> listeners = new ArrayList<>();
    public final Map<String, FactionAPI> factions = new LinkedHashMap<>();
    public final List<StarSystemAPI> starSystems = new ArrayList<>();
    public final List<String> pings = new ArrayList<>();
    public final CharacterDataAPI characterData = new CharacterDataAPI();
    public final MutableCharacterStatsAPI playerStats = new MutableCharacterStatsAPI();
    public final MemoryAPI memory = new MemoryAPI();
    public final ImportantPeopleAPI importantPeople = new ImportantPeopleAPI();
    public final EconomyAPI economy = new EconomyAPI();
    public final CampaignUIAPI campaignUI = new CampaignUIAPI();
    public CampaignFleetAPI playerFleet;
    public boolean paused;

    public Map<String, Object> getPersistentData() {
        return persistentData;
    }

    public CampaignClockAPI getClock() {
        return clock;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean hasScript(Class<?> c) {
        for (EveryFrameScript script : scripts) {
            if (c.isInstance(script)) return true;
        }
        return false;
    }

    public List<EveryFrameScript> getScripts() {
        return scripts;
    }

    public void addScript(EveryFrameScript script) {
        scripts.add(script);
    }

    public List<CampaignEventListener> getAllListeners() {
        return new ArrayList<>(listeners);
    }

    public void addListener(CampaignEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CampaignEventListener listener) {
        listeners.remove(listener);
    }

    public CampaignFleetAPI getPlayerFleet() {
        return playerFleet;
    }

    public CharacterDataAPI getCharacterData() {
        return characterData;
    }

    public List<FactionAPI> getAllFactions() {
        return new ArrayList<>(factions.values());
    }

    public FactionAPI getFaction(String factionId) {
        return factions.get(factionId);
    }

    public FactionAPI getPlayerFaction() {
        return factions.get("player");
    }

    public MutableCharacterStatsAPI getPlayerStats() {
        return playerStats;
    }

    public MemoryAPI getMemoryWithoutUpdate() {
        return memory;
    }

    public ImportantPeopleAPI getImportantPeople() {
        return importantPeople;
    }

    public EconomyAPI getEconomy() {
        return economy;
    }

    public CampaignUIAPI getCampaignUI() {
        return campaignUI;
    }

    public List<StarSystemAPI> getStarSystems() {
        return starSystems;
    }

    public StarSystemAPI createStarSystem(String name) {
        StarSystemAPI system = new StarSystemAPI(name);
        starSystems.add(system);
        return system;
    }

    /**
     * Records "type:id" in pings instead of showing a ping on the map as the game does.
     */
    public void addPing(SectorEntityToken entity, String pingType) {
        pings.add(pingType + ":" + entity.getId());
    }
}
