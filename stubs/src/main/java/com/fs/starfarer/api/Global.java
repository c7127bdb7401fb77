// Stand-in for the game's Global: the host sets the sector, settings and combat engine; not the game's code.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;

public class Global {
    public static SettingsAPI settings;
    public static SectorAPI sector;
    public static CombatEngineAPI combatEngine;
    private static final FactoryAPI factory = new FactoryAPI();

    public static SettingsAPI getSettings() {
        return settings;
    }

    public static SectorAPI getSector() {
        return sector;
    }

    public static FactoryAPI getFactory() {
        return factory;
    }

    public static CombatEngineAPI getCombatEngine() {
        return combatEngine;
    }
}
