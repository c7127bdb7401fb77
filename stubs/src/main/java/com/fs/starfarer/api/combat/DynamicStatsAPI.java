// Stand-in for the game's dynamic stats: mods (base 0) and stats (base 1) by key, made on first use; not the game's code.
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class DynamicStatsAPI {
    private final Map<String, MutableStat> mods = new HashMap<>();
    private final Map<String, MutableStat> stats = new HashMap<>();

    public MutableStat getMod(String key) {
        return mods.computeIfAbsent(key, k -> new MutableStat(0));
    }

    public MutableStat getStat(String key) {
        return stats.computeIfAbsent(key, k -> new MutableStat(1));
    }
}
