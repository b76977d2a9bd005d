/*
 * Reads configuration values by key, preferring an entry in the local override map of
 * TweaksOverrideStore over the Firebase Remote Config value. It also starts a remote config fetch
 * under a performance trace, and RemoteConfigFetchListener stops that trace and activates the
 * result. It logs analytics events with normalised names. A shared instance is built lazily from
 * dependencies resolved through ServiceLocator.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.prefs.PreferencesComponent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.perf.metrics.Trace;
import com.soltator.CoreApplication;
import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;
import net.ellazo.PreferencesProvider;
import di.ServiceLocator;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * <p>Reads remote config values, honouring local overrides</p>
 */
public final class AppConfig {

    /**
     * Set once by getInstance and returned by every later call; access goes through the
     * synchronized getInstance.
     */
    public static AppConfig instance;
    public EventTracker settings;
    /**
     * Per-key string overrides checked before any remote value; getLong also writes back to this
     * store when it drops an unparsable entry.
     */
    public TweaksOverrideStore overrideStore;
    public SharedPreferences preferences;
    public FirebaseAnalytics analytics;
    public Action appAction;

    /**
     * Leaves every field null, so getString skips the override lookup and returns the remote
     * value.
     */
    public AppConfig() {
    }

    public AppConfig(EventTracker settings, TweaksOverrideStore overrideStore, SharedPreferences preferences) {
        this.settings = settings;
        this.overrideStore = overrideStore;
        this.preferences = preferences;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, each dependency coming
     * from a component looked up against CoreApplication.instance.
     */
    @Deprecated
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            EventTracker settings = ((AnalyticsComponent) ServiceLocator.get(CoreApplication.instance, AnalyticsComponent.class))
                    .getEventTracker();
            TweaksOverrideStore overrideStore = ((PreferencesComponent) ServiceLocator.get(CoreApplication.instance, PreferencesComponent.class))
                    .preferenceStore();
            SharedPreferences preferences = ((PreferencesProvider) ServiceLocator.get(CoreApplication.instance, PreferencesProvider.class))
                    .getPreferences();
            instance = new AppConfig(settings, overrideStore, preferences);
        }
        return instance;
    }

    /**
     * Reads the Firebase singleton directly and never consults the override store.
     */
    public static String getRemoteString(String key) {
        String value = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString(key);
        return value;
    }

    /**
     * The fetch uses a cache expiry of TimeUnit.HOURS.toSeconds(1) = 3600 seconds, so values
     * fetched less than an hour ago can satisfy it. The trace started here is stopped in
     * RemoteConfigFetchListener when the task completes.
     */
    public final synchronized void fetchRemoteConfig(Context context) {
        Trace trace = Trace.create("fetch_firebase_remote_config");
        trace.start();
        com.google.android.gms.tasks.Task task = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetch(TimeUnit.HOURS.toSeconds(1));
        if (task != null) {
            task.addOnCompleteListener(new RemoteConfigFetchListener(this, trace, context));
        }
    }

    public final long getLong(String key) {
        // An override that fails Long.parseLong, such as "abc", is removed and the map is saved
        // again, so later calls for that key go straight to the remote value instead of failing
        // each time.
        String override = overrideStore.getOverrides().get(key);
        if (override != null) {
            try {
                return Long.parseLong(override);
            } catch (NumberFormatException e) {
                TweaksOverrideStore store = overrideStore;
                Map<String, String> overrides = overrideStore.getOverrides();
                overrides.remove(key);
                store.saveOverrides(overrides);
            }
        }
        // The active config wins over the defaults; zero is returned for a key absent everywhere,
        // indistinguishable from a real zero.
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong(key);
    }

    /**
     * Any non-null override is returned as stored, with no check of its content.
     */
    public final String getString(String key) {
        TweaksOverrideStore store = overrideStore;
        if (store != null) {
            String override = store.getOverrides().get(key);
            if (override != null) {
                return override;
            }
        }
        return getRemoteString(key);
    }

    /**
     * Names and keys are normalised by replacing " - " with "__" first and then each remaining
     * space with "_". For example, "Wine - Rated Now" becomes "Wine__Rated_Now". Doing the space
     * replacement first would give "Wine_-_Rated_Now". Values are read with getString, so a
     * non-string value arrives as null.
     */
    public final void logEvent(String name, Bundle bundle) {
        if (analytics != null) {
            Bundle cleanedBundle = new Bundle();
            for (String key : bundle.keySet()) {
                String cleanKey = key.replace(" - ", "__").replace(' ', '_');
                String value = bundle.getString(key);
                cleanedBundle.putString(cleanKey, value);
            }
            FirebaseAnalytics firebaseAnalytics = analytics;
            String cleanedName = name.replace(" - ", "__").replace(' ', '_');
            firebaseAnalytics.logEvent(cleanedName, cleanedBundle);
        }
    }

}
