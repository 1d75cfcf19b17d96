/*
 * Each getter asks RemoteValues first and then the in-class defaults map. When neither has the
 * key, it returns the caller's default, which is 0 or false for the one-argument forms. Only
 * super_theme_ad_count has an in-class default, "3". Companion gives callers the key names and the
 * ad-free duration default.
 */
package config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Values the app reads from remote config; without a remote value the app's default holds. */
public class RemoteConfig {
    private static final String SUPER_THEME_AD_COUNT = "super_theme_ad_count";
    private static final Map<String, String> defaults = new HashMap<>();

    static {
        defaults.put(SUPER_THEME_AD_COUNT, "3");
    }

    public int getInt(String key) {
        return getIntWithDefault(null, key, 0);
    }

    public int getIntWithDefault(Context context, String key, int def) {
        String value = value(key);
        // A non-numeric string throws NumberFormatException here; it does not fall back to def.
        return value == null ? def : Integer.parseInt(value);
    }

    public boolean getBoolean(String key) {
        return getBooleanWithDefault(null, key, false);
    }

    public boolean getBooleanWithDefault(Context context, String key, boolean def) {
        String value = value(key);
        // parseBoolean gives true only for "true" in any letter case. Any other present text reads
        // as false, not as def.
        return value == null ? def : Boolean.parseBoolean(value);
    }

    private static String value(String key) {
        String value = RemoteValues.get(key);
        return value != null ? value : defaults.get(key);
    }

    public static final class Companion {
        private Companion() {
        }

        public static String getKeySuperThemeAdCount() {
            return SUPER_THEME_AD_COUNT;
        }

        public static String getKeyApply4FreeLimit() {
            return "apply_4_free_limit";
        }

        public static String getKeyInterstitialOnDismiss() {
            return "interstitial_on_dismiss";
        }

        public static String getKeyApply4FreeEnabled() {
            return "apply_4_free_enabled";
        }

        public static String getKeyAdFreeDuration() {
            return "ad_free_duration";
        }

        public static String getKeyApplyOnReward() {
            return "apply_on_reward";
        }

        /** Hours without ads after a "remove ads" video. */
        public static int getDefaultAdFreeDuration() {
            return 24;
        }
    }
}
