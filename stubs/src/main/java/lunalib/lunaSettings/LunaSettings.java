// Stand-in for LunaLib's LunaSettings: answers from a mod's LunaSettings.csv defaults unless the host set a value; not LunaLib's code.
package lunalib.lunaSettings;

import java.util.HashMap;
import java.util.Map;

public class LunaSettings {
    /** "modId:fieldId" to the defaults read from the mod's csv, and to the values the host set. */
    public static final Map<String, String> defaults = new HashMap<>();
    public static final Map<String, String> values = new HashMap<>();

    private static String get(String modId, String fieldId) {
        String key = modId + ":" + fieldId;
        return values.containsKey(key) ? values.get(key) : defaults.get(key);
    }

    public static Boolean getBoolean(String modId, String fieldId) {
        String value = get(modId, fieldId);
        return value == null ? null : Boolean.valueOf(value);
    }

    public static Integer getInt(String modId, String fieldId) {
        String value = get(modId, fieldId);
        return value == null ? null : Integer.valueOf(value);
    }
}
