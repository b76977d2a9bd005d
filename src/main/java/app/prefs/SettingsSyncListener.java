/*
 * When a signed-in user changes one of a fixed set of profile and locale keys, the settings are
 * marked for upload. flushPendingSync then queues a send-settings worker that replaces any one
 * still queued. A country change also removes the stored state, with syncing paused during that
 * edit.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SendSettingsWorker;

import app.util4.FeatureFlags;

import androidx.work.ExistingWorkPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class SettingsSyncListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Nothing here resets this flag, so after the first synced change every flush enqueues the
     * worker again.
     */
    public boolean pendingSync = false;
    // Set while this listener edits preferences itself, so those edits are ignored
    public static boolean syncPaused;
    /**
     * Only changes to these keys mark a sync. The list is static and shared by every instance.
     */
    public static ArrayList syncedKeys;

    static {
        SettingsSyncListener.syncPaused = false;
        (SettingsSyncListener.syncedKeys = new ArrayList()).addAll(Arrays.asList(new String[]{"localeCode", "pref_key_logo", "pref_key_alias", "pref_key_first_name", "pref_key_last_name", "pref_key_bio", "pref_key_website", "pref_key_country", "pref_key_state", "prefs_fb_autofollow_friends", "pref_key_activity_visibility"}));
    }

    public final void flushPendingSync() {
        if (SettingsSyncListener.syncPaused) {
            return;
        }
        if (this.pendingSync) {
            // REPLACE under the unique name "queue_settings" cancels any existing work of that
            // name, so several quick flushes end in one upload.
            ConnectedWorker.enqueueWorker("queue_settings", FeatureFlags.buildWorkData(new HashMap<String, Object>()), SendSettingsWorker.class, ExistingWorkPolicy.REPLACE);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        if (SettingsSyncListener.syncPaused) {
            return;
        }
        if (CoreApplication.getUserId() > 0L && SettingsSyncListener.syncedKeys.contains(s)) {
            this.pendingSync = true;
            // pref_key_state is a synced key too. Pausing around its removal keeps the change
            // reported back during apply() from being handled here.
            if ("pref_key_country".equals(s)) {
                SettingsSyncListener.syncPaused = true;
                CoreApplication.instance.getWineListPreferences().edit().remove("pref_key_state").apply();
                SettingsSyncListener.syncPaused = false;
            }
        }
    }
}
