package entrypoints;

import app.util2.SettingsStore;

/**
 * Entry point to the application component's settings store, for classes that are not injected.
 * The application component implements it.
 */
public interface SettingsEntryPoint {
    SettingsStore settingsStore();
}
