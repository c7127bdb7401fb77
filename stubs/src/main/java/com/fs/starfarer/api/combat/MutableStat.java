// Stand-in for the game's stats and bonuses: modifiers by source id; value = (base + flat) x (1 + percent/100) x mults; not the game's code.
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class MutableStat {
    private final float base;
    private final Map<String, Float> flat = new HashMap<>();
    private final Map<String, Float> percent = new HashMap<>();
    private final Map<String, Float> mult = new HashMap<>();

    public MutableStat(float base) {
        this.base = base;
    }

    public float getBaseValue() {
        return base;
    }

    public float getModifiedValue() {
        return computeEffective(base);
    }

    public float computeEffective(float baseValue) {
        float value = baseValue;
        for (float v : flat.values()) value += v;
        float p = 0;
        for (float v : percent.values()) p += v;
        value *= 1 + p / 100f;
        for (float v : mult.values()) value *= v;
        return value;
    }

    public void modifyFlat(String id, float value) {
        flat.put(id, value);
    }

    public void modifyFlat(String id, float value, String desc) {
        modifyFlat(id, value);
    }

    public void modifyPercent(String id, float value) {
        percent.put(id, value);
    }

    public void modifyMult(String id, float value) {
        mult.put(id, value);
    }

    /**
     * The description is dropped, while the game keeps it for its stat breakdowns.
     */
    public void modifyMult(String id, float value, String desc) {
        modifyMult(id, value);
    }

    public void unmodify(String id) {
        flat.remove(id);
        percent.remove(id);
        mult.remove(id);
    }
}
