package entrypoints;

import app.util2.SettingsStore;

/**
 * Entry point CoreApplication reads the settings store through.
 */
public interface SettingsEntryPoint {
    SettingsStore settingsStore();
}
