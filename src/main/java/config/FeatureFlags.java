package config;

import app.util2.AppConfig;

/**
 * Numeric feature flags read from the app's remote configuration, where a local override wins
 * and a key set nowhere reads as 0.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static long getLong(String key) {
        return AppConfig.getInstance().getLong(key);
    }

    public static long getValue(String key) {
        return getLong(key);
    }
}
