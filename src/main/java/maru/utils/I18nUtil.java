package maru.utils;

import com.fs.starfarer.api.Global;

/**
 * The add-on's texts, read from category "aml" of data/strings/strings.json.
 */
public class I18nUtil {
    public static String getTextString(String key) {
        return Global.getSettings().getString("aml", key);
    }
}
