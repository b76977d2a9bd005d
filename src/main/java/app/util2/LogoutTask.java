/*
 * Runs a user logout as an AsyncTask: the listener hears about start and end on the main thread,
 * while the work runs in the background. runLogout empties the API cache directory and then calls
 * performLogout. performLogout logs out of the server unless told to skip it, empties in-memory
 * caches and carts, and cancels HTTP calls. It then resets preferences while carrying selected
 * keys across the clear, deletes image caches, clears the job queue and database tables, and
 * brackets the sequence with LogoutEvent posts carrying codes 1 and 2.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import app.cache.ExpiringLruCache;
import app.checkout2.WineClubs;
import app.core.DatabaseHelper;
import di.ServiceLocator;
import app.events.LogoutEvent;
import app.jobs.WineStyleSyncJob;
import app.util4.FeatureFlags;
import app.network3.UserSession;
import app.prefs.PreferencesComponent;
import app.social.ReviewUtils;
import adventure2.AdventureManager;
import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;
import net.ellazo.NetworkEntryPoint;
import net.ellazo.PlaceApi;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.AcquisitionSource;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.startup.AnalysisInitializer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import analytics.Analytics;

/**
 * AsyncTask for logging out of server and deleting files and data.
 */
public final class LogoutTask extends AsyncTask<Void, Integer, Void> {

    public final SoltatorGoRestInterface api;

    public final SharedPreferences preferences;

    /**
     * A weak reference keeps a pending task from holding the listener alive; once the listener is
     * collected, both callbacks are skipped.
     */
    public final WeakReference<LogoutListener> listener;

    /**
     * skipServerLogout drops only the server call; accountDeleted replaces the
     * preference-preserving reset with a full wipe.
     */
    public final boolean skipServerLogout;
    public final boolean accountDeleted;

    public LogoutTask(SoltatorGoRestInterface api, SharedPreferences preferences, LogoutListener listener) {
        // Defaults to a server logout and the normal preference reset.
        this(api, preferences, listener, false, false);
    }

    public LogoutTask(SoltatorGoRestInterface api, SharedPreferences preferences, LogoutListener listener, boolean skipServerLogout, boolean accountDeleted) {
        this.api = api;
        this.preferences = preferences;
        this.listener = new WeakReference<>(listener);
        this.skipServerLogout = skipServerLogout;
        this.accountDeleted = accountDeleted;
    }

    /**
     * Deletes all files below the given directory; the directories themselves are kept.
     */
    public static void deleteRecursively(File fileOrDir) {
        // A missing path does nothing, and listFiles returns null for a non-directory or an I/O
        // error. Individual delete failures are ignored, so some files may remain.
        if (fileOrDir.exists()) {
            File[] files = fileOrDir.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
    }

    /**
     * Performs the logout of the user.
     * @param analyticsTracker EventTracker that is reset on logout.
     * @param api The rest interface to log out of the server.
     * @param preferences Preferences to change, or delete.
     */

    public static void performLogout(final EventTracker analyticsTracker,
                                     final SoltatorGoRestInterface api,
                                     final SharedPreferences preferences,
                                     final boolean clearSession,
                                     final boolean skipServerLogout,
                                     final boolean accountDeleted,
                                     final boolean keepUserId) {

        // Send the logout request to the server before the other steps.
        if (!skipServerLogout) {
            // A failed server logout is recorded with the device uuid, and the local cleanup still
            // runs.
            try {
                api.logout().execute();
            } catch (Exception e) {
                Analytics.getInstance().log("LogoutAsyncTask.doInBackground");
                Analytics.getInstance().setCustomKey("uuid", CoreApplication.getDeviceUuid(preferences));
                Analytics.getInstance().recordException(e);
            }
        }

        // Code 1 is posted before anything is cleared, and code 2 at the very end.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent(1));
        ExpiringLruCache<Long, ReviewBackend> reviewCache = ReviewUtils.reviewCache;
        // Both maps are cleared under the cache's lock, so other holders of that lock never see
        // one map emptied without the other.
        synchronized (reviewCache) {
            reviewCache.values.clear();
            reviewCache.storedAt.clear();
        }
        ArrayList<CartBackend> carts = CartManager.carts;
        synchronized (carts) {
            carts.clear();
        }
        OnboardingFlow.enabled = false;

        WineClubs.acquisitionSource = AcquisitionSource.ORGANIC;

        // Look at the queued and running network calls, then cancel all of them.
        if (clearSession) {
            // Only runs when clearSession is set, and runLogout always passes true.
            okhttp3.OkHttpClient httpClient = ((NetworkEntryPoint) ServiceLocator.get(CoreApplication.instance, NetworkEntryPoint.class)).httpClient();
            okhttp3.Dispatcher dispatcher = httpClient.dispatcher();
            List queuedCalls = dispatcher.queuedCalls();
            queuedCalls.size();
            okhttp3.Dispatcher runningDispatcher = httpClient.dispatcher();
            List runningCalls = runningDispatcher.runningCalls();
            runningCalls.size();
            httpClient.connectionPool().connectionCount();
            // Queued and running calls are cancelled before the user session is cleared.
            httpClient.dispatcher().cancelAll();
            UserSession.clearSession();
        }

        WineStyleSyncJob.reset();

        com.twitter.sdk.android.core.TwitterCore.getInstance().getSessionManager().clearActiveSession();
        analyticsTracker.reset();

        // A deleted account gets a full wipe, followed by a second edit that sets only
        // account_deleted.
        if (accountDeleted) {
            preferences.edit().clear().apply();
            preferences.edit().putBoolean("account_deleted", true).apply();

        } else {
            // Backing up device_uuid.
            final String tempUuid = CoreApplication.getDeviceUuid(preferences);
            // Backup the push token.
            final String tempPushToken = preferences.getString("push_token", null);
            // These values are read before the clear below and written back after it.
            final boolean fixedPushToken = preferences.getBoolean("fixed_push_token", false);
            final String tempEmail = preferences.getString("prefs_email", null);
            final long tempUserId = preferences.getLong("userId", 0L);

            final boolean tempProfileModified = preferences.getBoolean("profile_modified", false);
            // Tweak overrides are read from the preference store before the clear and saved back
            // afterwards.
            final TweaksOverrideStore preferenceStore = ((PreferencesComponent) ServiceLocator.get(CoreApplication.instance, PreferencesComponent.class)).preferenceStore();
            final Map<String, String> preferenceMap = preferenceStore.getOverrides();
            final ArrayList<String> keysToRemove = new ArrayList<>();

            // Collect keys that start with "uuid" and contain the e-mail suffix.
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                final String key = entry.getKey();
                // An index of 0 means the key starts with "uuid"; only keys that also contain the
                // e-mail suffix are collected.
                final int index = key.indexOf("uuid");

                if (index == 0 && key.contains("@mail.example")) {
                    keysToRemove.add(key);
                }
            }

            try {
                // An exception from clearing is swallowed, and the restoring steps still run.
                preferences.edit().clear().apply();
            } catch (Exception ignored) {
            }

            // Restoring device_uuid after clearing the preferences!
            preferences.edit().putString("device_uuid", tempUuid).apply();
            // Restoring push token after clearing the preferences!
            preferences.edit().putString("push_token", tempPushToken).apply();
            preferences.edit().putBoolean("fixed_push_token", fixedPushToken).apply();
            // Restoring profile modified info
            preferences.edit().putBoolean("profile_modified", tempProfileModified).apply();

            // runLogout passes false, so a normal logout drops userId.
            if (keepUserId) {
                preferences.edit().putLong("userId", tempUserId).apply();
            }

            // Restoring the backed up preferences of the preference store.
            preferenceStore.saveOverrides(preferenceMap);

            // Each collected key is written back with the value "dummy", so the key survives the
            // clear without its old value.
            for (String key : keysToRemove) {
                // Overwrite the collected uuid keys.
                androidx.recyclerview.widget.f_2.putStringInBackground(preferences, key, "dummy");
            }

            // An e-mail with the suffix leaves a "uuid"+email key set to "dummy" and is not kept
            // as prefs_email; any other e-mail is restored under prefs_email.
            if (tempEmail != null) {
                boolean containsEmailSuffix = tempEmail.contains("@mail.example");

                if (containsEmailSuffix) {
                    preferences.edit().putString("uuid" + tempEmail, "dummy").apply();
                } else {
                    androidx.recyclerview.widget.f_2.putStringInBackground(preferences, "prefs_email", tempEmail);
                }
            }

            // Only the normal path turns off reconnect_with_google; a deleted account had already
            // lost the key in the wipe.
            FeatureFlags.putBooleanPref(preferences, "reconnect_with_google", false);
        }

        // Clear the thumbnail and image cache directories.
        deleteRecursively(new File(CoreApplication.instance.getCacheDir() + File.separator + "Wines" + File.separator + "Thumbs" + File.separator));
        // Each call deletes files only and keeps the directory tree, as deleteRecursively does.
        deleteRecursively(new File(CameraImageFiles.getLargeImageCacheDir()));

        // Clear all jobs of the job manager.
        com.birbit.android.jobqueue.JobManager jobManager = ((PlaceApi) ServiceLocator.get(CoreApplication.instance, PlaceApi.class)).getJobManager();

        // Clearing is refused on the job manager's own thread; the exception then ends
        // performLogout before the database clearing and the final event.
        if (Thread.currentThread() != jobManager.getJobManagerExecutionThread()) {

            jobManager.clear();

        } else {
            throw new com.birbit.android.jobqueue.WrongThreadException("Cannot call clear on JobManager's thread");
        }

        DatabaseHelper.clearUserTables();
        DatabaseHelper.clearCacheTables();
        DatabaseHelper.clearPendingTables();
        DatabaseHelper.clearLocalTables();

        // Clear remembered adventures
        AdventureManager adventureManager = AdventureManager.getInstance();
        // Cleared while holding the manager's lock, so other holders of that lock never see a
        // partly cleared list.
        synchronized (adventureManager) {
            adventureManager.userAdventures.clear();
        }

        // Reset order tracker
        SmartOrderTracker.initializeSmartOrders(DatabaseHelper.wineTraderHelper().daoSession, preferences);

        // Send logged out event
        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent(2));

        // Runs the analysis initializer again after the tracker reset above.
        new AnalysisInitializer().create(CoreApplication.instance);
    }

    /**
     * Only top-level entries of api_cache are deleted, and a failure is logged without stopping
     * the logout.
     */
    public final void runLogout() {
        final Context context = CoreApplication.instance;
        final List<String> impactedLanguages = UserSession.supportedLocales;

        try {
            File[] files = new File(context.getCacheDir(), "api_cache").listFiles();

            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            Log.e("f", "Exception", e);
        }

        AnalyticsComponent component = (AnalyticsComponent) ServiceLocator.get(CoreApplication.instance, AnalyticsComponent.class);
        // Passes clearSession true and keepUserId false; the two other flags come from the
        // constructor.
        performLogout(component.eventTracker(), api, preferences, true, skipServerLogout, accountDeleted, false);
    }

    @Override
    public final Void doInBackground(Void... voidArray) {
        runLogout();
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        // Runs on the main thread after doInBackground, provided the listener is still reachable.
        if (listener != null && listener.get()!= null) {
            listener.get().onLogoutFinished();
        }
    }

    @Override
    public final void onPreExecute() {
        if (listener != null && listener.get()!= null) {
            listener.get().onLogoutStarted();
        }
    }

    public interface LogoutListener {
        void onLogoutStarted();
        void onLogoutFinished();
    }
}
