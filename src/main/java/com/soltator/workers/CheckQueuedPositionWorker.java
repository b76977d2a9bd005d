/*
 * Refreshes label scans that are still waiting for a match and broadcasts the results. `enqueue`
 * Java-serializes two lists into the input `Data`: local scan ids and server label ids. It runs
 * them under one unique name with REPLACE, so only the latest batch stays queued.
 * `doConnectedWork` fetches each scan whose status is not terminal from the server and stores it.
 * When a scan is tied to a user vintage, it merges that vintage's server copy with local-only
 * fields. Whatever was fetched is posted as a `LabelScanSelection`, and Success is returned.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import analytics.Analytics;
import app.core.DatabaseHelper;
import app.events.LabelScanSelection;
import app.jobs.UpdateDrinkingWindowJob;
import retrofit2.Response;
import app.util2.UserVintageHelper;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckQueuedPositionWorker extends ConnectedWorker {
  public CheckQueuedPositionWorker(Context applicationContext, WorkerParameters workerParameters) {
    super(applicationContext, workerParameters);
  }

  public static void enqueue(ArrayList<LabelScan> pendingScans,
      ArrayList<Long> pendingLabelIds) {
    // A null scan list becomes an empty id list, so the worker's first loop always has a list to
    // iterate.
    ArrayList<Long> localLabelScanIds = new ArrayList<>();
    if (pendingScans != null) {
      for (LabelScan pendingScan : pendingScans) {
        localLabelScanIds.add(pendingScan.getLocal_id());
      }
    }

    Map<String, Object> inputData = new HashMap<>();
    inputData.put("LOCAL_label_scan_ids",
        Data.convertPrimitiveByteArray(serialize(localLabelScanIds)));
    // `pendingLabelIds` may be null; it serializes to a null object, which is why the second loop
    // checks for null.
    inputData.put("label_ids", Data.convertPrimitiveByteArray(serialize(pendingLabelIds)));
    Data data = new Data(inputData);
    Data.toByteArrayInternal(data);
    ConnectedWorker.enqueueWorker("CheckQueuedPositionWorker", data,
        CheckQueuedPositionWorker.class, ExistingWorkPolicy.REPLACE);
  }

  @SuppressWarnings("unchecked")
  @Override public final Result doConnectedWork() {
    List<Long> pendingScans =
        (List<Long>) deserialize(getInputData().getByteArray("LOCAL_label_scan_ids"));
    List<Long> pendingLabelIds =
        (List<Long>) deserialize(getInputData().getByteArray("label_ids"));
    ArrayList<LabelScanBackend> fetchedLabelScans = new ArrayList<>();
    try {
      for (Long pendingScanLocalId : pendingScans) {
        LabelScan pendingScan = DatabaseHelper.getLabelScanDao2().load(pendingScanLocalId);
        if (pendingScan != null && isPendingStatus(pendingScan.getMatch_status())) {
          LabelScanBackend backend = fetchBackend(pendingScan);
          if (backend != null) {
            fetchedLabelScans.add(backend);
          }
        }
      }
      if (pendingLabelIds != null && !pendingLabelIds.isEmpty()) {
        for (Long labelId : pendingLabelIds) {
          final QueryBuilder query = DatabaseHelper.getLabelScanDao2().queryBuilder();
          query.where(LabelScanDao.Properties.Id.eq(labelId), new WhereCondition[0]);
          LabelScan scan = (LabelScan) query.unique();
          if (scan == null) {
            // An unknown server id gets a transient scan holding only that id. Its status is null,
            // which `isPendingStatus` treats as pending, so it is fetched by id. Its null local id
            // also skips the NotFound update on a 404.
            scan = new LabelScan();
            scan.setId(labelId);
          }

          if (isPendingStatus(scan.getMatch_status())) {
            LabelScanBackend backend = fetchBackend(scan);
            if (backend != null) {
              fetchedLabelScans.add(backend);
            }
          }
        }
      }
    } catch (Throwable t) {
      Analytics.getInstance().logException(t);
    }
    org.greenrobot.eventbus.EventBus.getDefault().post(new LabelScanSelection(fetchedLabelScans));
    return new Result.Success();
  }

  /**
   * Pending means any status other than the six listed final ones, including null.
   */
  public static boolean isPendingStatus(MatchStatus status) {
    return !(MatchStatus.Matched.equals(status)
        || MatchStatus.NotFound.equals(status)
        || MatchStatus.Unusable.equals(status)
        || MatchStatus.UnusableBlurry.equals(status)
        || MatchStatus.UnusableDark.equals(status)
        || MatchStatus.NotWine.equals(status));
  }

  public final LabelScanBackend fetchBackend(LabelScan pendingScan) throws Throwable {
    final Response<LabelScanBackend> response;
    // A scan with no server id yet is looked up by its processing id instead.
    if (pendingScan.getId() == null) {
      final SoltatorGoRestInterface restInterface = getRestInterface();
      response = restInterface.getLabel(pendingScan.getProcessing_id()).execute();
    } else {
      response = getRestInterface().getLabel(pendingScan.getId()).execute();
    }

    if (response.isSuccessful()) {
      // A 204 returns null, so nothing is stored or collected for this scan.
      if (response.code() == 204) {
        return null;
      } else {
        LabelScanBackend backend = response.body();
        // The stored local row supplies the local id, so the saved server copy is attached to the
        // existing scan row.
        LabelScan tempLabel = DatabaseHelper.getLabelScanDao2().load(pendingScan.getLocal_id());
        if (tempLabel != null) {
          backend.setLocal_id(tempLabel.getLocal_id());
        }
        com.google.android.play.core.appupdate.ScanAndWineryStore.storeLabelScan(backend);

        // A scan linked to a user vintage also refreshes that vintage from the server. Local-only
        // data (note, price, review, drinking window, local label id) is merged in only when the
        // vintage exists locally.
        if (backend.getUser_vintage_id() != null) {
          final QueryBuilder vintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
          vintageQueryBuilder.where(UserVintageDao.Properties.Id.eq(backend.getUser_vintage_id()),
              new WhereCondition[0]);
          final UserVintage userVintage = (UserVintage) vintageQueryBuilder.unique();
          final Response<UserVintageBackend> responseVintage =
              getRestInterface().getUserVintage(backend.getUser_vintage_id(), true).execute();
          if (responseVintage.isSuccessful()) {
            final UserVintageBackend vintageBackend = responseVintage.body();
            if (userVintage != null) {
              vintageBackend.setLocal_id(userVintage.getLocal_id());
              vintageBackend.setLabelScan(backend);

              vintageBackend.setLocal_id(userVintage.getLocal_id());
              vintageBackend.setPersonal_note(userVintage.getPersonal_note());
              vintageBackend.setLocal_price(userVintage.getLocal_price());
              vintageBackend.setLocal_review(userVintage.getLocal_review());
              vintageBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
              vintageBackend.setLocal_label_id(backend.getLocal_id());
              Place place = userVintage.getPlace();
              UpdateDrinkingWindowJob.applyBackendDrinkingWindow(userVintage, vintageBackend);
              UserVintageHelper.saveBackendReplacing(vintageBackend);
              try {
                // The place is taken before `saveBackendReplacing` and written back afterwards
                // with `update()`. A DaoException here is logged and does not stop the scan from
                // being returned.
                vintageBackend.setPlace(place);
                vintageBackend.update();
                userVintage.refresh();
              } catch (org.greenrobot.greendao.DaoException e) {
                Log.e("CheckQueuedPositionWorker", "DaoException: " + e);
                Analytics.getInstance().logException(e);
              }
              final Review localReview = userVintage.getLocal_review();
              // The local review is uploaded only when the scan now has a vintage id and the
              // review has no server id yet.
              if (backend.getVintage_id() != null && localReview != null
                  && localReview.getId() == null) {
                AddReviewWorker.enqueue(getApplicationContext(), userVintage, localReview);
              }
            }
          }
        }
        return backend;
      }
    } else if (404 == response.code()) {
      // A 404 marks the scan NotFound, a final status, so later runs skip it. The change is
      // persisted only for scans with a local row.
      pendingScan.setMatch_status(MatchStatus.NotFound);
      if (pendingScan.getLocal_id() != null) {
        pendingScan.update();
      }
      return null;
    }
    // Any other unsuccessful response leaves the scan unchanged and returns null.
    return null;
  }
}
