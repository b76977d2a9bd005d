package data.prefs;

/**
 * Where preference items are kept; SharedPreferenceStore keeps them in a SharedPreferences file.
 */
public interface PreferenceStore {
}
