/*
 * Keeps rating reminders in step with stored preferences. Constructing an instance subscribes it
 * both to the default EventBus and to changes in the given SharedPreferences. Each WineIdHolder
 * event records the wine's id in a stored set and starts a RatingReminderThread for that id. A
 * change to the reminder preference starts a thread with a null id.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.WineIdHolder;

public final class ReminderPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public SharedPreferences preferences;
    public static ReminderPreferenceListener instance;

    public ReminderPreferenceListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        EventBus.getDefault().register(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Runs on an EventBus background thread, so the preference read-modify-write below is kept off
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(WineIdHolder wineIdHolder) {
        // The stored set is copied before adding to it, because Android forbids modifying the
        // instance that getStringSet returns.
        HashSet<String> userVintageIds = new HashSet<>(preferences.getStringSet("PREF_KEY_SET_USER_VINTAGE_ID", new HashSet<String>()));
        // Ids are stored as decimal strings, and adding an id that is already present leaves the
        // set unchanged.
        userVintageIds.add(Long.toString(wineIdHolder.value));
        preferences.edit().putStringSet("PREF_KEY_SET_USER_VINTAGE_ID", new HashSet<>(userVintageIds)).apply();
        new RatingReminderThread(this, wineIdHolder.value).start();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if ("pref_key_rating_reminder".equals(key)) {
            // The stored ordinal indexes values(), with a default of TWENTYFOUR_HOURS (ordinal 5).
            // A stored number outside 0 to 5 throws ArrayIndexOutOfBoundsException.
            ReminderInterval.values()[preferences.getInt(key, ReminderInterval.TWENTYFOUR_HOURS.ordinal())].toString();
            new RatingReminderThread(this, null).start();
        }
    }
}
