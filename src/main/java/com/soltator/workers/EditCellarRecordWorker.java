/*
 * Updates a cellar record on the server for a user vintage. If the local user vintage has no
 * server id yet, the worker first adds the wine on the server and saves the reply over the local
 * row. It then updates the cellar record, stores the returned cellar locally and posts update
 * events. An IOException returns retry, and a missing local row returns failure.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.core.DatabaseHelper;

import app.events.IdPairHolder;
import app.events.UserVintagesUpdatedEvent;
import app.events.VintageIdHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;

import app.network3.UserSession;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import app.util2.TextUtilities;
import app.util2.UserVintageHelper;

public class EditCellarRecordWorker extends ConnectedWorker {

  public EditCellarRecordWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override public final Result doConnectedWork() {
    // The date arrives as serialized bytes and is turned back into a Date by the inherited
    // deserialize.
    Date date = (Date) deserialize(getInputData().getByteArray("date"));
    // Missing numeric keys read as -1.
    long localUserVintageId = getInputData().getLong("local_user_vintage_id", -1);
    long vintageId = getInputData().getLong("vintage_id", -1);
    long cellarId = getInputData().getLong("cellar_id", -1);
    int quantity = getInputData().getInt("count", -1);
    String comment = getInputData().getString("comment");

    String isoDate = TextUtilities.getISO8601Date(date);
    UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(localUserVintageId);
    boolean added = false;
    if(userVintage == null) {
      return Result.failure();
    }
    try {
      // A null server id means the vintage was never uploaded, so it has to be added before the
      // cellar record can be updated.
      if (userVintage.getId() == null) {
        Price price = null;
        if (userVintage.getLocal_price() != null) {
          price = new Price(userVintage.getLocal_price());
        }
        Long labelScanId = userVintage.getLabelScan().getId();
        Response<UserVintageBackend> response = getRestInterface().addWine(UserSession.getServiceClient().getUserId(),
                vintageId, new AddWineBody(userVintage.getPlace(), labelScanId, price, userVintage.getPersonal_note())).execute();
        if (response.isSuccessful()) {
          UserVintageBackend backend = response.body();
          // The local id, local review and drinking window are copied onto the reply so
          // saveBackend writes over the same local row without losing them; refresh then reloads
          // that row.
          backend.setLocal_id(userVintage.getLocal_id());
          backend.setLocal_review(userVintage.getLocal_review());
          backend.setDrinkingWindow(userVintage.getDrinkingWindow());
          UserVintageHelper.saveBackend(backend);
          userVintage.refresh();
          added = true;
        }
      }

      Response<UserCellar> response = getRestInterface().updateCellarRecord(cellarId, isoDate, quantity, comment).execute();
      if (response.isSuccessful()) {
        UserCellar userCellar = response.body();
        // The stored cellar is keyed locally by the vintage id.
        userCellar.setLocal_cellar_id(vintageId);
        DatabaseHelper.getUserCellarDao2().insertOrReplace(userCellar);
        EventBus.getDefault().post(new IdPairHolder(vintageId, userVintage.getLocal_id()));
      }
    } catch (IOException e) {
      return Result.retry();
    }

    // Posted even when both replies were unsuccessful.
    postEvent(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
    // Posted only when this run did not add the wine on the server.
    if(!added) {
      EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
    }
    return Result.success();
  }
}
