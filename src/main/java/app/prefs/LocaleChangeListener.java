/*
 * Acts only on changes to "localeCode" while a user id above 0 is set. It queues the new language
 * for the server and applies the locale to the app. It then clears the cached user adventures,
 * queues an activity feed job and a reset wine style sync job, and recreates the activity so the
 * screen is rebuilt in the new language.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.workers.UpdateSettingsWorker;

import dagger.hilt.android.EntryPointAccessors;

import net.ellazo.PlaceApi;

import java.util.Locale;

import app.jobs.WineStyleSyncJob;
import app.locale2.LocaleProvider;
import app.jobs.ActivityFeedTask;

import adventure2.AdventureManager;

public final class LocaleChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final AppCompatActivity activity;

    public LocaleChangeListener(final AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        if ("localeCode".equals(s)) {
            if (CoreApplication.getUserId() > 0L) {
                // Falls back to the device language when the key has no value, for example after
                // it was removed.
                final String string = sharedPreferences.getString(s, Locale.getDefault().getLanguage());
                // "pt_BR" splits into language "pt" and region "BR", while "de" gives one part.
                // "a_b_c" gives three parts, so it takes the language-only path with "a".
                final String[] split = string.split("_");
                UpdateSettingsWorker.enqueueSetting("language", string);
                if (split.length == 2) {
                    final Locale.Builder setRegion = new Locale.Builder().setLanguage(split[0]).setRegion(split[1]);
                    LocaleProvider.getInstance().setLocale(this.activity, split[0], split[1]);
                }
                else {
                    LocaleProvider.getInstance().setLocale(this.activity, split[0]);
                }
                // recreate() keeps the same intent, so its data is cleared first to stop
                // MainActivity from handling it a second time.
                if (this.activity instanceof MainActivity && this.activity.getIntent().getData() != null) {
                    this.activity.getIntent().setData(null);
                }
                final AdventureManager adventureManager = AdventureManager.getInstance();
                // The clear holds the manager's monitor, so it cannot interleave with other code
                // synchronized on the same instance.
                synchronized (adventureManager) {
                    adventureManager.userAdventures.clear();
                }
                final com.birbit.android.jobqueue.JobManager queue = ((PlaceApi) EntryPointAccessors.fromApplication(this.activity.getApplicationContext(), PlaceApi.class)).getJobManager();
                queue.addJobInBackground(new ActivityFeedTask());
                // The reset runs before the new sync job is queued, so that job starts from the
                // reset state.
                WineStyleSyncJob.reset();
                queue.addJobInBackground(new WineStyleSyncJob());
                // This runs last: every setting and job above is in place before the activity is
                // torn down and rebuilt.
                this.activity.recreate();
            }
        }
    }
}
