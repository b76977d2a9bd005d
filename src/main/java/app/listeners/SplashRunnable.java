/*
 * Work posted from the splash screen, chosen by mode. Mode 0 compacts the database if an upgrade
 * is under way, builds and hands on the launch intents, finishes the splash and may queue a
 * background task. Any other mode calls proceedToApp.
 */
package app.listeners;

import android.content.Intent;

import com.soltator.activities.SplashActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.Analytics;
import app.core.DatabaseHelper;

public final class SplashRunnable implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SplashActivity splashActivity = this.activity;
                int i = SplashActivity.DEFAULT_FLAGS;
                splashActivity.getClass();
                // VACUUM runs synchronously here, so the launch waits until the database is
                // compacted.
                if (DatabaseHelper.upgrading) {
                    Analytics.getInstance().log("Vacuuming DB");
                    DatabaseHelper.getInstance();
                    DatabaseHelper.getInstance().database.execSQL("VACUUM");
                    Analytics.getInstance().log("Done");
                }
                ArrayList<Intent> intents = splashActivity.buildLaunchIntents();
                String stringExtra = splashActivity.getIntent().getStringExtra("scan_mode");
                if (stringExtra != null) {
                    // The scan mode is forwarded only on the first intent of the list.
                    intents.get(0).putExtra("scan_mode", stringExtra);
                }
                // The intents are handled in list order, before the splash finishes.
                intents.forEach(new SplashIntentConsumer(splashActivity, 1));
                splashActivity.finish();
                // The missing preference counts as true, so the analytics session starts only once
                // downloading is explicitly false.
                if (!splashActivity.preferences.getBoolean("downloading_user_wine_data", true)) {
                    // The one-thread executor runs SplashTaskRunnable off this thread; shutdown
                    // lets the queued task finish and then frees the thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new SplashTaskRunnable(splashActivity, 0));
                    executor.shutdown();
                    return;
                }
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                int i2 = SplashActivity.DEFAULT_FLAGS;
                splashActivity2.proceedToApp();
                return;
        }
    }

    public SplashRunnable(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }
}
