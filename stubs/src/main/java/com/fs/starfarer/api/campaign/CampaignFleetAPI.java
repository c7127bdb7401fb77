// Stand-in for the game's CampaignFleetAPI: a fleet's cargo, members, stats and abilities; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;
import com.fs.starfarer.api.impl.campaign.abilities.BaseDurationAbility;
import com.fs.starfarer.api.loading.AbilitySpecAPI;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CampaignFleetAPI extends SectorEntityToken {
    private final MutableFleetStatsAPI stats = new MutableFleetStatsAPI();
    private final CargoAPI cargo = new CargoAPI();
    private final FleetDataAPI fleetData = new FleetDataAPI();
    public final Map<String, BaseDurationAbility> abilities = new LinkedHashMap<>();
    public boolean inHyperspace, inHyperspaceTransition;

    public CampaignFleetAPI(String id, String name) {
        super(id, name);
    }

    public MutableFleetStatsAPI getStats() {
        return stats;
    }

    public CargoAPI getCargo() {
        return cargo;
    }

    public FleetDataAPI getFleetData() {
        return fleetData;
    }

    public List<FleetMemberAPI> getMembersWithFightersCopy() {
        return fleetData.getMembersListWithFightersCopy();
    }

    /**
     * Here this is a flag the host sets directly, whereas the game derives it from whether the
     * fleet's location is hyperspace.
     */
    public boolean isInHyperspace() {
        return inHyperspace;
    }

    public boolean isInHyperspaceTransition() {
        return inHyperspaceTransition;
    }

    /** Makes the ability from its abilities.csv row, with this fleet as its entity. */
    public void addAbility(String id) {
        if (abilities.containsKey(id)) return;
        AbilitySpecAPI spec = Global.getSettings().getAbilitySpec(id);
        try {
            BaseDurationAbility ability = (BaseDurationAbility) Class.forName(spec.pluginClass).getDeclaredConstructor().newInstance();
            ability.init(spec, this);
            abilities.put(id, ability);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make ability " + id, e);
        }
    }

    public BaseDurationAbility getAbility(String id) {
        return abilities.get(id);
    }
}
