package dd;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.othermodels.UserVisibility;

/**
 * The user's settings as this device keeps them: the synced profile preferences (those
 * app.prefs.SettingsSyncListener watches, stored from the server by UserSession.saveUserProfile
 * and by the profile screens) turned back into the settings body the server takes.
 */
public final class ApiHelper {

    /**
     * The stored settings of the signed-in user, or null when userId is not the user these
     * preferences belong to.
     */
    public static JsonObject getCachedUserSettings(Context context, long userId) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("wine_list", Context.MODE_PRIVATE);
        if (userId == 0 || preferences.getLong("userId", 0) != userId) {
            return null;
        }
        JsonObject settings = new JsonObject();
        addString(settings, "alias", preferences.getString("pref_key_alias", null));
        addString(settings, "first_name", preferences.getString("pref_key_first_name", null));
        addString(settings, "last_name", preferences.getString("pref_key_last_name", null));
        addString(settings, "bio", preferences.getString("pref_key_bio", null));
        addString(settings, "website", preferences.getString("pref_key_website", null));
        addString(settings, "language", preferences.getString("localeCode", null));
        String country = preferences.getString("pref_key_country", null);
        if (!TextUtils.isEmpty(country)) {
            JsonObject address = new JsonObject();
            address.addProperty("country", country);
            address.addProperty("state", preferences.getString("pref_key_state", null));
            settings.add("address", address);
        }
        // Stored as the ordinal, as saveUserProfile writes it.
        int visibility = preferences.getInt("pref_key_activity_visibility", -1);
        if (visibility >= 0 && visibility < UserVisibility.values().length) {
            settings.addProperty("visibility", UserVisibility.values()[visibility].name());
        }
        return settings;
    }

    private static void addString(JsonObject settings, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            settings.addProperty(name, value);
        }
    }
}
