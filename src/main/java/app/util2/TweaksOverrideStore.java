/*
 * Persists a map of string overrides as one JSON string under the "tweaks override" preference
 * key, and reads it back with Gson.
 */
package app.util2;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class TweaksOverrideStore {
    /**
     * Gson cannot recover the key and value types from the raw class, so the anonymous TypeToken
     * subclass captures HashMap<String, String>.
     */
    public static final Type mapType = new TypeToken<HashMap<String, String>>() {
    }.getType();
    public final SharedPreferences preferences;
    public final Gson gson = new GsonBuilder().create();

    public TweaksOverrideStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final Map<String, String> getOverrides() {
        String overridesString = preferences.getString("tweaks override", null);

        // With nothing stored, a fresh empty map is returned.
        if (overridesString == null) {
            return new HashMap<>();
        }

        return gson.fromJson(overridesString, mapType);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so getOverrides
     * called right after already sees the new map.
     */
    public final void saveOverrides(Map<String, String> map) {
        this.preferences.edit()
                .putString("tweaks override", this.gson.toJson(map))
                .apply();
    }
}
