// Stand-in for Nexerelin's StringHelper: returns the key, capitalised when asked; not Nexerelin's code.
package exerelin.utilities;

public class StringHelper {
    public static String getString(String key, boolean capitalise) {
        return capitalise ? Character.toUpperCase(key.charAt(0)) + key.substring(1) : key;
    }
}
