package app.client.main.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands data from one screen to another under a key (e.g. the friends picked for a comment), kept
 * while the app runs until the receiver takes it.
 */
public class DataCache {

    private static final Map<String, Object> DATA = new HashMap<String, Object>();

    public static void put(String key, Object value) {
        DATA.put(key, value);
    }

    /** Takes the value under key out of the cache; null when there is none. */
    public static Object remove(String key) {
        return DATA.remove(key);
    }
}
