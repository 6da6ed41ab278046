/*
 * Process-wide static key/value store held only in memory, with typed getters that fall back to a
 * default.
 */
package com.ralnevio.zhihuijia.cache;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CacheUtils {
    private static HashMap<String, Object> values;
    static {
        // A LinkedHashMap keeps keys in insertion order, although the field is typed as HashMap.
        values = new LinkedHashMap<String, Object>();
    }

    public static Object get(String key) {
        return values.get(key);
    }

    public static <T> T getOrDefault(String key, T def) {
        Object o =  values.get(key);
        // The cast is unchecked, so a stored value of another type only fails as a
        // ClassCastException where the caller uses it. A stored null also yields the default.
        return o != null ? (T) o : def;
    }

    public static Object remove(String key) {
        return values.remove(key);
    }

    public static void put(String key, Object obj) {
        values.put(key,obj);
    }

    public static boolean getBoolean(String key, boolean def) {
        Object o = values.get(key);
        // Any non-Boolean value, not only a missing one, yields the default.
        return o instanceof Boolean ? (Boolean) o : def;
    }

    public static String getString(String key, String def) {
        Object o = values.get(key);
        // Any stored object is converted with toString; for example, an Integer 5 returns "5".
        return o != null ? o.toString() : def;
    }
}
