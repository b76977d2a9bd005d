/*
 * Re-queues photo uploads for label scans that were taken while offline. Every stored label scan
 * with `Offline` match status is looked up against the current user's user vintage that references
 * it through `Local_label_id`. If that vintage exists, a single-page `PhotoUploadJob` is added to
 * the job manager with the scan's image file. The image path comes from the scan's wine image when
 * it has one, and otherwise from the large-image cache directory plus the image id. The worker
 * always returns Success.
 */
package com.soltator.workers;

import android.content.Context;
import android.net.Uri;

import androidx.work.WorkerParameters;

import app.camera.PageType;
import app.core.DatabaseHelper;
import app.jobs.PhotoUploadJob;
import app.util2.CameraImageFiles;
import app.util2.VintageUtils;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import di.ServiceLocator;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;

import net.ellazo.PlaceApi;

public class CheckOfflineLabelsWorker extends ConnectedWorker {

  public CheckOfflineLabelsWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  @Override public final Result doConnectedWork() {
    for (final LabelScan label : DatabaseHelper.getLabelScanDao2().loadAll()) {
      if (label != null && MatchStatus.Offline == label.getMatch_status()) {
        // Find the user vintage connected to this label scan.
        final QueryBuilder vintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        final WhereCondition userIdCondition =
            android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
        final WhereCondition[] labelConditions =
            {UserVintageDao.Properties.Local_label_id.eq(label.getLocal_id())};
        vintageQueryBuilder.where(userIdCondition, labelConditions);
        // `limit(1)` keeps `unique()` from seeing more than one row when several vintages match.
        vintageQueryBuilder.limit(1);
        final UserVintage uv = (UserVintage) vintageQueryBuilder.unique();
        final Uri imageUrl;
        if (label.getWineImage() != null) {
          imageUrl = VintageUtils.getImageUri(label.getWineImage());
        } else {
          // The path is plain string concatenation of the cache directory and the image id.
          imageUrl = Uri.parse(CameraImageFiles.getLargeImageCacheDir() + label.getImage_id());
        }
        if (imageUrl != null && uv != null) {
          final PlaceApi placeApi =
              (PlaceApi) ServiceLocator.get(getApplicationContext(), PlaceApi.class);
          // An Offline label with no linked user vintage is skipped before reaching this call.
          placeApi.getJobManager()
              .addJob(new PhotoUploadJob(new File(imageUrl.getPath()), uv.getLocal_id(),
                  PageType.SINGLE, null));
        }
      }
    }
    // Success is returned whether or not any upload was queued; the queued jobs do the actual
    // uploading.
    return new Result.Success();
  }
}
