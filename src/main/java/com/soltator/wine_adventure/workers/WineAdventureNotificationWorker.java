/*
 * A WorkManager job that posts a system notification. Tapping it opens WineAdventureActivity for
 * the adventure of the user adventure looked up with id 1, tagged as coming from a user
 * notification.
 */
package com.soltator.wine_adventure.workers;

import android.content.Context;
import android.content.Intent;

import adventure2.AdventureManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.WineAdventureActivity;

import app.util2.AnalyticsSource;
import app.util2.SystemNotificationHelper;

public class WineAdventureNotificationWorker extends Worker {
    public WineAdventureNotificationWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final Result doWork() {
        UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(1L);
        Intent intent = new Intent(getApplicationContext(), WineAdventureActivity.class);
        // The activity receives the adventure's id, not the user adventure's.
        intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
        intent.putExtra("FROM_SCREEN", AnalyticsSource.USER_NOTIFICATION);
        SystemNotificationHelper.showNotification(getApplicationContext(), intent, R.string.wine_adventures, R.string.wine_adventure_notification);
        // Success is reported unconditionally once the notification call returns, so WorkManager
        // does not retry this run.
        return new Result.Success();
    }
}
