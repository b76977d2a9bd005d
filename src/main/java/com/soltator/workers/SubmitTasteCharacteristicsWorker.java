/*
 * Uploads taste structure characteristics for a user vintage, adding the wine on the server first
 * when the local vintage has no server id. The remote vintage id, the local user vintage id and
 * the serialized characteristics come from the input data. When the wine is added successfully,
 * the backend copy gets the local id, review and drinking window, is saved through
 * UserVintageHelper, and the local entity is refreshed. The characteristics are then sent with
 * createUserVintageStructure against the vintage's server id.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.core.DatabaseHelper;

import app.util2.UserVintageHelper;

import java.io.IOException;

import app.network3.UserSession;

import retrofit2.Response;

public class SubmitTasteCharacteristicsWorker extends ConnectedWorker {

    public SubmitTasteCharacteristicsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {
        long remoteId = getInputData().getLong("vintage id", -1);
        long localId = getInputData().getLong("local user vintage id", -1);
        TasteCharacteristics.Structure characteristics = (TasteCharacteristics.Structure) ConnectedWorker.deserialize(getInputData().getByteArray("body"));

        // All three inputs are required, and a missing one fails the work rather than retrying.
        if (remoteId == -1 || localId == -1 || characteristics == null) {
            return Result.failure();
        }

        int vintageId = UserVintageHelper.NO_ID;
        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(localId);
        // A null server id marks a vintage known only locally. A vintage not found in the database
        // skips both requests, and the work succeeds.
        if (userVintage != null && userVintage.getId() == null) {
            // Not on the server yet, so add the wine first.
            Response updatedVintage = null;
            try {
                Price price = null;
                // With no local price, null is sent in place of a Price.
                if (userVintage.getLocal_price() != null) {
                    price = new Price(userVintage.getLocal_price());
                }
                Long labelId = userVintage.getLabelScan().getId();
                updatedVintage = UserSession.getInstance().getRestInterface().addWine(UserSession.getInstance().getUserId(), remoteId, new AddWineBody(userVintage.getPlace(), labelId, price, userVintage.getPersonal_note())).execute();
            } catch (IOException e) {
                // Network error, try again later.
                return Result.retry();
            }
            if (updatedVintage != null && updatedVintage.isSuccessful()) {
                UserVintageBackend userVintageBackend = (UserVintageBackend) updatedVintage.body();
                // Local-only fields are copied onto the server copy before it is saved, so the
                // saved record keeps them.
                userVintageBackend.setLocal_id(userVintage.getLocal_id());
                userVintageBackend.setLocal_review(userVintage.getLocal_review());
                userVintageBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
                UserVintageHelper.saveBackend(userVintageBackend);
                // refresh reloads the entity, so the getId check below can see the id written by
                // saveBackend.
                userVintage.refresh();
            }
        }

        // If adding the wine ended with an HTTP error, the id is still null. This block is then
        // skipped, and the work succeeds without sending the characteristics.
        if (userVintage != null && userVintage.getId() != null) {
            try {
                UserSession.getInstance().getRestInterface().createUserVintageStructure(userVintage.getId(), characteristics).execute();
            } catch (IOException e) {
                // A network error here retries the work, so the characteristics
                // are kept.
                return Result.retry();
            }
        }

        return Result.success();
    }
}
