package app.prefs;

import app.util2.TweaksOverrideStore;

/**
 * Entry point for the store of the tweaks' local overrides, kept in the app's preferences.
 */
public interface PreferencesComponent {
    TweaksOverrideStore preferenceStore();
}
