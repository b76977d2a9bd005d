/*
 * Base Application that publishes itself through the static instance during onCreate and offers
 * static helpers for dark mode, animation checks, snackbars, toasts, the device UUID, remote
 * config reads and the stored user id, backed by the private "wine_list" preferences. Helpers that
 * read settings or preferences go through instance, so they need onCreate to have run. The
 * tracking hooks here only log a warning asking to be overridden. It also observes the process
 * lifecycle so that going to the background is reported to the analytics tracker.
 */
package com.soltator;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.analytics.AnalyticsTracker;
import app.analytics.FunnelStep;
import app.analytics.SimpleOption;
import app.util2.FeatureFlag;
import app.util2.SettingsStore;
import net.ellazo.ConfigProvider;
import com.google.android.material.snackbar.Snackbar;
import com.soltator.android.R;
import dagger.hilt.EntryPoints;

import java.util.UUID;

public class CoreApplication extends Application implements LifecycleEventObserver {

    public static CoreApplication instance;
    public boolean enabled = true;

    /**
     * Holds the launch time of the previous session, read before onCreate overwrites the stored
     * value with the current time; 0 on a first launch.
     */
    public static long appSessionLaunchTime;

    /**
     * A null or unrecognised value matches no branch and leaves the current night mode unchanged,
     * which is what happens on a first launch.
     */
    public static void applyDarkMode() {
        String darkMode = instance.getWineListPreferences().getString("pref_key_dark_mode", null);
        if ("mode night follow system".equals(darkMode)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if ("mode night no".equals(darkMode)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if ("mode night yes".equals(darkMode)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * Base stub: it logs a warning and answers true.
     */
    public boolean isTrackingEnabled() {
        Log.w("CoreApplication", "Remember to override this method in Mypplication !");
        return true;
    }


    public void trackSimpleEvent(FunnelStep event, SimpleOption... options) {
        Log.w("CoreApplication", "Remember to override this method in MyApplication !");

    }

    public void trackEvent(FunnelStep event, Double value, String currency, SimpleOption... options) {
        Log.w("CoreApplication", "Remember to override this method in MyApplication !");

    }

    public void trackAddToCart(Long vintageId, int quantity, Long market_price_id) {
        Log.w("CoreApplication", "Remember to override this method in MyApplication !");

    }

    /**
     * Each scale defaults to 1 when the setting is absent; animations count as off if either scale
     * is 0, so scales of 1 and 0 give false.
     */
    public static boolean areAnimationsEnabled() {
        float animatorScale = Settings.Global.getFloat(instance.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1);
        float transitionScale = Settings.Global.getFloat(instance.getContentResolver(),
                Settings.Global.TRANSITION_ANIMATION_SCALE, 1);
        return (animatorScale != 0 && transitionScale != 0);
    }


    public static void showSnackbar(FragmentActivity fa, String message) {
        if (fa != null) {
            Snackbar.make(fa.findViewById(android.R.id.content),
                      message,
                      Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showNoInternetSnackbar(FragmentActivity fa) {
        if (fa != null) {
            Snackbar.make(fa.findViewById(android.R.id.content),
                      R.string.no_internet_connection,
                      Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The same snackbars under the names some screens call them by.
     */
    public static void showError(FragmentActivity fa, String message) {
        showSnackbar(fa, message);
    }

    public static void showNoConnectionError(FragmentActivity fa) {
        showNoInternetSnackbar(fa);
    }

    public static CoreApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Creates and saves a random UUID only on the first call; synchronized so two threads can't
     * each store a different id, and apply updates the in-memory preferences at once, so later
     * calls see it.
     */
    public synchronized static String getDeviceUuid(SharedPreferences preferences) {
        String uniqueID = preferences.getString("device_uuid", null);
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            preferences.edit().putString("device_uuid", uniqueID).apply();
        }
        return uniqueID;
    }

    public static Toast toast;

    /**
     * Callable from any thread: any previous toast is cancelled, and ToastRunnable builds and
     * shows the new one on the main looper.
     */
    public static synchronized void showToast(int stringRes) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (toast != null) {
            toast.cancel();
        }
        handler.post(new ToastRunnable(stringRes));
    }

    public static synchronized void showToastMessage(String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (toast != null) {
            toast.cancel();
        }
        handler.post(new com.facebook.appevents.codeless.ShowToastTask(message, 1));
    }

    public static Integer getExploreMinRatingCount() {
        SettingsStore settingsStore = ((ConfigProvider) EntryPoints.get(instance, ConfigProvider.class)).getConfig();
        FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
        // 10 is passed as the fallback value for the "explore_min_rating_count" setting.
        return settingsStore.getIntOr(10, "explore_min_rating_count");
    }
    public static Boolean getMinRatingsCountFlag() {
        SettingsStore settingsStore = ((ConfigProvider) EntryPoints.get(instance, ConfigProvider.class)).getConfig();
        FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;

        String minRatingsCount = settingsStore.getString("min_ratings_count_vintages");
        // True only for exactly "on"; any other value, null included, yields null rather than
        // false.
        if ("on".equals(minRatingsCount)) {
            return true;
        } else {
            return null;
        }
    }

    /**
     * The id may be stored as a long or as a string; if reading a long throws, the string form is
     * parsed, so "42" gives 42, and an absent id gives 0.
     */
    public static long getUserId() {
        long userId;
        try {
            userId = instance.getWineListPreferences().getLong("userId", 0);
        } catch (Exception e) {
            userId = Long.parseLong(instance.getWineListPreferences().getString("userId", "0"));
        }
        return userId;
    }

    public final SharedPreferences getWineListPreferences(){
       return instance.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
    }

    /**
     * The app's preferences (the wine list file) under the other names callers use.
     */
    public final SharedPreferences getPreferences() {
        return getWineListPreferences();
    }

    public final SharedPreferences getSharedPreferences() {
        return getWineListPreferences();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, because applyDarkMode and the preference helpers below
        // go through instance.
        instance = this;

        applyDarkMode();

        // The first entry of the dark-mode values array becomes the default only when no choice is
        // stored; applyDarkMode already ran, so this default is not applied by that call.
        if (!getWineListPreferences().contains("pref_key_dark_mode")) {
            getWineListPreferences().edit().putString("pref_key_dark_mode", instance.getResources().getStringArray(R.array.pref_dark_mode_entries_values)[0]).apply();
        }


        // Reading before writing keeps appSessionLaunchTime pointing at the previous session.
        appSessionLaunchTime = getWineListPreferences().getLong("pref_key_current_app_session_launch_time", 0);
        getWineListPreferences().edit().putLong("pref_key_current_app_session_launch_time", System.currentTimeMillis()).apply();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Process-level ON_STOP fires when the whole app goes to the background, not for each
        // activity.
        if (event == Lifecycle.Event.ON_STOP) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_BACKGROUND);
        }
    }

}
