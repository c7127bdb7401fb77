// Stand-in for the game's ShipVariantAPI: hull mods, perma mods, tags, modules and wings; not the game's code.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.loading.VariantSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ShipVariantAPI {
    private final String hullVariantId;
    private final ShipHullSpecAPI hullSpec;
    private final Set<String> hullMods = new LinkedHashSet<>();
    private final Set<String> permaMods = new LinkedHashSet<>();
    private final Set<String> tags = new LinkedHashSet<>();
    private final Map<String, ShipVariantAPI> modules = new LinkedHashMap<>();
    private final List<String> wings = new ArrayList<>();
    public VariantSource source = VariantSource.STOCK;

    public ShipVariantAPI(String hullVariantId, ShipHullSpecAPI hullSpec) {
        this.hullVariantId = hullVariantId;
        this.hullSpec = hullSpec;
    }

    public ShipVariantAPI copy() {
        ShipVariantAPI copy = new ShipVariantAPI(hullVariantId, hullSpec);
        copy.hullMods.addAll(hullMods);
        copy.permaMods.addAll(permaMods);
        copy.tags.addAll(tags);
        copy.wings.addAll(wings);
        modules.forEach((slot, module) -> copy.modules.put(slot, module.copy()));
        return copy;
    }

    public String getHullVariantId() {
        return hullVariantId;
    }

    public ShipHullSpecAPI getHullSpec() {
        return hullSpec;
    }

    /** Hull mods and perma mods alike. */
    public Set<String> getHullMods() {
        Set<String> all = new LinkedHashSet<>(hullMods);
        all.addAll(permaMods);
        return all;
    }

    /** The scripts of its hull mods and perma mods, by id, as hull_mods.csv names them; mods without a script are left out. */
    public Map<String, BaseHullMod> getHullModEffects() {
        Map<String, BaseHullMod> effects = new LinkedHashMap<>();
        for (String id : getHullMods()) {
            HullModSpecAPI spec = Global.getSettings().getHullModSpec(id);
            if (spec != null && spec.getEffect() != null) effects.put(id, spec.getEffect());
        }
        return effects;
    }

    public boolean hasHullMod(String id) {
        // Only mods added through addMod or addPermaMod count, since the hull spec here has no
        // built-in mods, unlike the game, where a hull's built-in mods count as well.
        return hullMods.contains(id) || permaMods.contains(id);
    }

    public void addMod(String id) {
        hullMods.add(id);
    }

    public void addPermaMod(String id) {
        permaMods.add(id);
    }

    public void removePermaMod(String id) {
        permaMods.remove(id);
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void setSource(VariantSource source) {
        this.source = source;
    }

    public ShipVariantAPI getModuleVariant(String slotId) {
        return modules.get(slotId);
    }

    public void setModuleVariant(String slotId, ShipVariantAPI variant) {
        modules.put(slotId, variant);
    }

    public void setWingId(int index, String wingId) {
        while (wings.size() <= index) wings.add(null);
        wings.set(index, wingId);
    }

    public List<String> getFittedWings() {
        List<String> fitted = new ArrayList<>(wings);
        fitted.removeIf(Objects::isNull);
        return fitted;
    }
}
