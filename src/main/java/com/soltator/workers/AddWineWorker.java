/*
 * Uploads a wine that was added locally, identified by its local user-vintage row, to the server.
 * `enqueue` posts a `VintageIdHolder` event and schedules one unique network-bound job per local
 * id, keyed by that id. `doConnectedWork` reloads the row and sends its place, label id, price and
 * note. It then saves the server copy, with the local review and drinking window carried over, and
 * prefetches the label image. A network IOException yields Retry; any other outcome, including a
 * non-successful response, ends in Success.
 */
package com.soltator.workers;

import android.content.Context;

import util.SqlBuilder;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import app.events.VintageIdHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import retrofit2.Response;
import app.network3.UserSession;
import app.core.DatabaseHelper;
import app.util2.CameraImageFiles;
import app.util2.UrlUtils;
import app.util2.UserVintageHelper;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AddWineWorker extends ConnectedWorker {

  public AddWineWorker(Context context, WorkerParameters params) {
    super(context, params);
  }

  /**
   * The work name is "AddWineWorker" followed by the local id, and REPLACE is used. Enqueuing the
   * same local row again therefore replaces its pending job, while different rows run
   * independently.
   */
  public static void enqueue(UserVintage userVintage) {
    final Long vintageId = userVintage.getVintage_id();
    final long localId = userVintage.getLocal_id();

    org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(localId));

    Map<String, Object> inputData = new HashMap<>();
    // A missing server vintage id is stored as -1, the same default `doConnectedWork` reads back.
    inputData.put("vintage_id", vintageId != null ? vintageId : -1L);
    inputData.put("local_user_vintage_id", localId);

    Data data = new Data(inputData);
    Data.toByteArrayInternal(data);
    String workerName = SqlBuilder.newBuilder("AddWineWorker").append(localId).toString();
    ConnectedWorker.enqueueWorker(workerName, data, AddWineWorker.class, ExistingWorkPolicy.REPLACE);
  }

  @Override public final Result doConnectedWork() {
    long vintageId = getInputData().getLong("vintage_id", -1L);
    long localUserVintageId = getInputData().getLong("local_user_vintage_id", -1L);

    UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(localUserVintageId);
    // A row that already has a server id has been uploaded, so the job stops with Failure rather
    // than posting a duplicate; a deleted row also fails.
    if (userVintage == null || userVintage.getId() != null) {
      return new Result.Failure();
    }
    Price local_price =
        userVintage.getLocal_price() != null ? new Price(userVintage.getLocal_price()) : null;

    try {
      Long labelId = userVintage.getLabelScan().getId();
      Response<UserVintageBackend> response =
          getRestInterface().addWine(UserSession.getServiceClient().getUserId(), vintageId,
              new AddWineBody(userVintage.getPlace(), labelId, local_price,
                  userVintage.getPersonal_note())).execute();
      if (response.isSuccessful()) {
        UserVintageBackend userVintageBackend = response.body();
        // The local review, drinking window and local id are copied onto the server object before
        // saving, so the save keeps these local-only fields and targets the existing local row.
        userVintageBackend.setLocal_review(userVintage.getLocal_review());
        userVintageBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
        userVintage.setId(userVintageBackend.getId());
        userVintageBackend.setLocal_id(localUserVintageId);
        UserVintageHelper.saveBackend(userVintageBackend);

        if (userVintage.getLabelScan().getWineImage() != null) {
          final String url =
              UrlUtils.httpsUrl(userVintage.getLabelScan().getWineImage().getLocation());
          int defaultFlag = CameraImageFiles.DEFAULT_FLAG;
          // Picasso's `fetch` downloads the image without displaying it, and NO_STORE keeps it out
          // of the memory cache.
          RequestCreator request = Picasso.get().load(url);
          request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
          request.fetch(null);
        }
      }
    } catch (IOException e) {
      // Only an IOException retries; `ConnectedWorker.doWork` stops retrying after 20 runs.
      return new Result.Retry();
    }
    return new Result.Success();
  }
}
