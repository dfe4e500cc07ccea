package helpers;

import java.util.HashMap;

/** Builds a mutable map from key, value, key, value, ... */
public final class MapUtils {
    public static HashMap<String, String> mapOf(String... keyValuePairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            map.put(keyValuePairs[i], keyValuePairs[i + 1]);
        }
        return map;
    }
}
