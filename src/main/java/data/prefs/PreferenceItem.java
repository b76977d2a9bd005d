/*
 * Binds one key in a preference store to a Converter, so a typed value is saved as the converted
 * string.
 */
package data.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public final class PreferenceItem<T> {

  public final PreferenceStore store;
  public final Converter<T> converter;
  public final String key;

  public PreferenceItem(PreferenceStore store, Converter<T> converter, String key) {
    this.store = store;
    this.converter = converter;
    this.key = key;
  }

  /**
   * Serializes the value with converter and writes it under key.
   */
  @SuppressLint("CommitPrefEdits")
  public void save(T value) {
    // Throws ClassCastException if store is any PreferenceStore other than SharedPreferenceStore.
    SharedPreferenceStore preferenceStore = (SharedPreferenceStore) store;
    SharedPreferences.Editor editor =
        preferenceStore.preferences.edit().putString(key, converter.serialize(value));
    // apply updates the in-memory preferences at once and writes to disk in the background.
    editor.apply();
  }

}
