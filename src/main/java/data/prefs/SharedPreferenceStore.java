/*
 * Wraps the app-private SharedPreferences file named "session_store"; PreferenceItem casts to this
 * class to reach it.
 */
package data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferenceStore implements PreferenceStore {

  public final SharedPreferences preferences;

  public SharedPreferenceStore(Context context) {
    this.preferences = context.getSharedPreferences("session_store", Context.MODE_PRIVATE);
  }
}
