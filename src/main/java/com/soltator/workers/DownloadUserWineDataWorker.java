/*
 * Performs the initial download of the user's wine library. For a signed-in user, the worker syncs
 * wine styles and strips the local tables down to vintages from offline scans. It then fetches
 * user vintages from the server, 100 per request, and hands each page to a WineDataTask on a
 * shared five-thread executor while it goes on with the next request. A StartMainPreference event
 * is posted after the first page, on a failed first request, on an exception, and when no user is
 * signed in. saveUserVintages stores backend records and prefetches their images.
 */
package com.soltator.workers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.soltator.CoreApplication;
import com.soltator.MyApplication;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.core.DatabaseHelper;

import net.ellazo.AnalyticsComponent;
import net.ellazo.AppComponent;
import net.ellazo.EventTracker;

import app.events.StartMainPreference;
import app.jobs.WineStyleSyncJob;


import dagger.hilt.android.EntryPointAccessors;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network3.UserSession;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import app.checkout2.WineDataTask;

import app.util2.NotificationHelper;
import app.util2.UrlUtils;
import app.util2.UserVintageHelper;

import soltator.web.app.R;

public class DownloadUserWineDataWorker extends ConnectedWorker {

  public DatabaseHelper database;
  /**
   * Shared by all instances, so up to five pages are saved at once; this code does not fix the
   * order in which pages finish.
   */
  public static final ExecutorService executor = Executors.newFixedThreadPool(5);

  public DownloadUserWineDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override public final Result doConnectedWork() {
    // Must be assigned before restoreOfflineVintages, which runs its SQL through this object's
    // database field.
    database = ((AppComponent) EntryPointAccessors.fromApplication(getApplicationContext(), AppComponent.class)).databaseHelper();
    long startTime = System.currentTimeMillis();
    // A user id of 0 or below is treated as signed out.
    if(CoreApplication.getUserId() > 0) {

      try {
        new WineStyleSyncJob().onRun();
        restoreOfflineVintages();

        // The first page is downloaded on the worker thread
        downloadUserVintagePage(getApplicationContext(), 0);
      } catch (Exception e) {
        Log.e("DownloadUserWineDataWorker", "Exception: ", e);
        FirebaseCrashlytics.getInstance().log("DownloadUserWineDataJob.onRun");
        FirebaseCrashlytics.getInstance().recordException(e);
        // Posting the event on failure too means listeners waiting for the first page are still
        // notified.
        EventBus.getDefault().post(new StartMainPreference());
      } catch (Throwable throwable) {
        // Other throwables are only logged, and the worker still reports success.
        Log.e("DownloadUserWineDataWorker", "Throwable: ", throwable);
      }
    } else {
      EventBus.getDefault().post(new StartMainPreference());
    }

    // Always success, so no failure here leads WorkManager to retry.
    return Result.success();
  }

  public final void restoreOfflineVintages() {
    try {
      // Copies user vintages whose label scan has match status 'Offline' into a temp table,
      // empties USER_VINTAGE and copies them back, so only those rows survive. Exceptions are
      // swallowed: if the CREATE fails, the table is left untouched, but if the INSERT fails after
      // deleteAll, it stays empty.
      database.database.execSQL("CREATE TABLE USER_VINTAGE_TMP AS SELECT uv.* FROM USER_VINTAGE uv JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID WHERE ls.MATCH_STATUS = 'Offline'");
      DatabaseHelper.getUserVintageDao2().deleteAll();
      database.database.execSQL("INSERT INTO USER_VINTAGE SELECT * FROM USER_VINTAGE_TMP");
    } catch (Exception ex) { }
    // Dropped whether or not the copy worked, so the next run can create the temp table again.
    DatabaseHelper.getInstance().database.execSQL("DROP TABLE IF EXISTS USER_VINTAGE_TMP");
    try {
      // Same trim for reviews, joined through the already-trimmed USER_VINTAGE, so only reviews of
      // offline-scanned vintages are kept.
      database.database.execSQL(
          "CREATE TABLE REVIEW_TMP AS SELECT r.* FROM REVIEW r " +
              "JOIN USER_VINTAGE uv ON r.LOCAL_ID = uv.REVIEW_ID " +
              "JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID " +
              "WHERE ls.MATCH_STATUS = 'Offline'");
      DatabaseHelper.getReviewDao2().deleteAll();
      database.database.execSQL("INSERT INTO REVIEW SELECT * FROM REVIEW_TMP");
    } catch (Exception ex) { }
    database.database.execSQL("DROP TABLE IF EXISTS REVIEW_TMP");
    // These tables are emptied completely; the download below refills them from the server.
    DatabaseHelper.getVintageDao2().deleteAll();
    DatabaseHelper.getLabelScanDao2().deleteAll();
    DatabaseHelper.getWineDao2().deleteAll();
    DatabaseHelper.getWineryDao2().deleteAll();
  }

  public static void saveUserVintages(List<UserVintageBackend> backends) {
    // Each record is saved under the current user id, and only one image is prefetched: the
    // record's own image if it has a location, otherwise the vintage's image.
    for(UserVintageBackend backend : backends) {
      UserVintageHelper.saveBackendWithFlags(backend, CoreApplication.getUserId(), true, false);
      if (backend.image != null && !TextUtils.isEmpty(backend.image.getLocation())) {
        // Wine Image
        Uri uri = Uri.parse(UrlUtils.httpsUrl(backend.image.getLocation()));
        // fetch with a null callback only warms Picasso's cache; nothing is displayed.
        Picasso.get().load(uri).fetch(null);
      } else if(backend.vintage != null && backend.vintage.image != null
          && !TextUtils.isEmpty(backend.vintage.image.getLocation())) {
        Uri uri = Uri.parse(UrlUtils.httpsUrl(backend.vintage.image.getLocation()));
        Picasso.get().load(uri).fetch(null);
      }
    }
  }

  /**
   * Downloads a page of user vintages and continues with the next page while the pages are full.
   * @param offset Where in the list to start reading
   * @throws IOException Throws when network errors occurs
   */
  public final void downloadUserVintagePage(final Context context, final int offset) throws IOException {
    AnalyticsComponent analyticsComponent = (AnalyticsComponent) EntryPointAccessors.fromApplication(CoreApplication.instance, AnalyticsComponent.class);
    EventTracker eventTracker = analyticsComponent.eventTracker();

    // Blocks the worker thread until the page of up to 100 records arrives.
    Response<List<UserVintageBackend>> response = UserSession.getServiceClient().getRestInterface().getUserVintages(offset, 100).execute();
    if(response.isSuccessful()) {
      List<UserVintageBackend> backends = response.body();
      final int count = backends.size();

      // Process the backends on the executor
      final WineDataTask task = new WineDataTask(backends, count, eventTracker, context);
      // Not awaited, so saving runs alongside the next request and may still be running after the
      // worker returns.
      executor.submit(task);

      if(offset == 0) { // First page, posted regardless of the number of items
        EventBus.getDefault().post(new StartMainPreference());

        // A full page means more items may follow, so continue fetching them.
        if(count == 100) {
          // The flag is set only here, when a full first page shows more data is coming.
          prefs.edit().putBoolean("downloading_user_wine_data", true).apply();
          sendDownloadingNotification(MyApplication.instance2);
          // Pages advance by recursion, e.g. offset 0 with 100 items goes to 100, offset 100 with
          // 100 items goes to 200, and a page of 37 items ends the chain.
          downloadUserVintagePage(context, count);
        } else {
          long endTime = System.currentTimeMillis();
          // The key is removed once a short page ends the download.
          CoreApplication.instance.getWineListPreferences().edit().remove("start_main_activity").apply();
        }
      } else { // Pages other than the first go here

        // A full page means more items may follow
        if(count == 100) {
          downloadUserVintagePage(context, offset + count);
        } else {
          long endTime = System.currentTimeMillis();
          CoreApplication.instance.getWineListPreferences().edit().remove("start_main_activity").apply();
        }
      }
    } else if(offset == 0) {
      EventBus.getDefault().post(new StartMainPreference());
    }
  }

  public static void enqueueUserVintageSync() {
    // With KEEP, a new request is dropped while work on this unique queue is still pending.
    enqueueWithoutData("queue_user_vintage", DownloadUserWineDataWorker.class, ExistingWorkPolicy.KEEP);
  }

  private static void sendDownloadingNotification(MyApplication app) {
    NotificationHelper.createNotificationChannel(app, app.notificationManager);
    Bitmap largeIcon = BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_launcher);
    final NotificationCompat.Builder
        mBuilder =
        new NotificationCompat.Builder(app, app.getString(R.string.default_notification_channel_id)).setContentTitle(
            app.getString(R.string.downloading_your_wine_library)).setSmallIcon(R.drawable.ic_notification).setLargeIcon(largeIcon);
    // Zero max and progress with the indeterminate flag show an open-ended progress bar.
    mBuilder.setProgress(0, 0, true);
    // A fixed id means repeated calls replace one notification instead of stacking new ones.
    final int mNotificationId = 8475;
    app.notificationManager.notify(mNotificationId, mBuilder.build());
    CoreApplication.showToast(R.string.downloading_your_wine_library_toast);
  }
}
