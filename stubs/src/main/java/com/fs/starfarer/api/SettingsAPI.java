// Stand-in for the game's SettingsAPI: the loaded mod's strings, hull mods and abilities and the host's game content; not the game's code.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.loading.AbilitySpecAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingsAPI {
    public final Map<String, Map<String, String>> strings = new HashMap<>();
    public final Map<String, HullModSpecAPI> hullMods = new HashMap<>();
    public final Map<String, AbilitySpecAPI> abilities = new HashMap<>();
    public final Map<String, CommoditySpecAPI> commodities = new LinkedHashMap<>();
    public final Map<String, ShipHullSpecAPI> hulls = new HashMap<>();
    public final Map<String, ShipVariantAPI> variants = new HashMap<>();
    public final ModManagerAPI modManager = new ModManagerAPI();
    public GameState state = GameState.CAMPAIGN;

    public String getString(String category, String id) {
        String text = strings.getOrDefault(category, Map.of()).get(id);
        if (text == null) throw new RuntimeException("Missing string " + category + "." + id);
        return text;
    }

    public List<CommoditySpecAPI> getAllCommoditySpecs() {
        return new ArrayList<>(commodities.values());
    }

    public CommoditySpecAPI getCommoditySpec(String id) {
        return commodities.get(id);
    }

    /**
     * This stub builds the path from the two arguments alone, whereas the game looks the sprite up
     * in the graphics section of its settings.
     */
    public String getSpriteName(String category, String id) {
        return "graphics/" + category + "/" + id + ".png";
    }

    public ModManagerAPI getModManager() {
        return modManager;
    }

    /** A fresh copy of the registered variant, or a new empty variant under that id. */
    public ShipVariantAPI getVariant(String variantId) {
        ShipVariantAPI variant = variants.get(variantId);
        return variant == null ? new ShipVariantAPI(variantId, null) : variant.copy();
    }

    public ClassLoader getScriptClassLoader() {
        return SettingsAPI.class.getClassLoader();
    }

    public HullModSpecAPI getHullModSpec(String id) {
        return hullMods.get(id);
    }

    public AbilitySpecAPI getAbilitySpec(String id) {
        return abilities.get(id);
    }

    public GameState getCurrentState() {
        return state;
    }
}
