package data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import auth.AppContext;

public final class SharedPreferenceStore implements PreferenceStore {

  public final SharedPreferences preferences;

  public SharedPreferenceStore(AppContext context) {
    // All items share the private "session_store" file.
    this.preferences = context.getSharedPreferences("session_store", Context.MODE_PRIVATE);
  }
}
