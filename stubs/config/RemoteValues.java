package config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote config service: it holds no remote values, so the app keeps its
 * defaults, unless a test sets one with {@link #set(String, String)}.
 */
public final class RemoteValues {
    private static final Map<String, String> values = new HashMap<>();

    private RemoteValues() {
    }

    /** The fetched value of key, or null when the service has none. */
    static String get(String key) {
        return values.get(key);
    }

    /** Test hook: makes the service hold value for key. */
    public static void set(String key, String value) {
        values.put(key, value);
    }

    /** Test hook: forgets every value set. */
    public static void clear() {
        values.clear();
    }
}
