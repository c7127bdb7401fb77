// Stand-in for the game's MemoryAPI: a map of values; expiry days are kept, not enforced; not the game's code.
package com.fs.starfarer.api.campaign.rules;

import java.util.HashMap;
import java.util.Map;

public class MemoryAPI {
    private final Map<String, Object> values = new HashMap<>();
    public final Map<String, Float> expire = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void set(String key, Object value, float days) {
        set(key, value);
        expire.put(key, days);
    }
}
