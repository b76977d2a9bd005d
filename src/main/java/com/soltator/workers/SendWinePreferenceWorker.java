/*
 * Records a user's interest or lack of interest in one object on the server, then stores the
 * profile the server returns. The object id, its ObjectTypeId and the WinePreferenceGroup come
 * from the input data; the last two arrive as serialized bytes. They go into a WinePreferenceForm
 * under the list that matches the group. A successful reply is passed to
 * UserWinePreferenceSync.insertProfilePreferences. If the worker has been stopped by then, the
 * stored preference for the same object is looked up and queued for deletion through
 * DeleteWinePreferenceWorker. getWorkName builds the work name for an object and group.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.UserWinePreferenceDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.jsonModels.WinePreferenceForm;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import app.core.DatabaseHelper;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.util2.UserWinePreferenceSync;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.network3.UserSession;

import androidx.work.ExistingWorkPolicy;

import retrofit2.Response;

public class SendWinePreferenceWorker extends ConnectedWorker {

    public SendWinePreferenceWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {
        long objectId = getInputData().getLong("object id", -1);
        ObjectTypeId objectType = (ObjectTypeId) ConnectedWorker.deserialize(getInputData().getByteArray("object type id"));
        WinePreferenceGroup winePreferenceGroup = (WinePreferenceGroup) ConnectedWorker.deserialize(getInputData().getByteArray("wine preference group"));

        // -1 is the default when "object id" is missing. A missing id or enum bytes that do not
        // decode fail the work rather than retry.
        if (objectId == -1 || objectType == null || winePreferenceGroup == null) {
            return Result.failure();
        }

        WinePreferenceForm winePreferenceForm = new WinePreferenceForm();
        // Only the list for the given group is created and filled with the single object. A group
        // other than these two sets neither list.
        switch (winePreferenceGroup) {
            case INTERESTED:
                winePreferenceForm.interested = new ArrayList<>();
                winePreferenceForm.interested.add(new UserWinePreferenceBasicBackend(
                        objectType,
                        objectId));
                break;
            case UNINTERESTED:
                winePreferenceForm.uninterested = new ArrayList<>();
                winePreferenceForm.uninterested.add(new UserWinePreferenceBasicBackend(
                        objectType,
                        objectId));
                break;
        }

        Response response;
        try {
            response = UserSession.getInstance().getRestInterface().createWinePreference(CoreApplication.getUserId(), winePreferenceForm).execute();
        } catch (IOException e) {
            // A network error retries. An unsuccessful HTTP reply does not retry and ends in
            // success below.
            return Result.retry();
        }

        if (response.isSuccessful()) {
            UserWinePreferenceSync.insertProfilePreferences(CoreApplication.getUserId(), (WinePreferenceProfileBackend) response.body());

            // This runs only when a stop was requested while the request ran. In that case the
            // matching stored preference is found and queued for deletion with REPLACE.
            if (isStopped()) {
                QueryBuilder queryBuilder = DatabaseHelper.getUserWinePreferenceDao().queryBuilder();
                // Rows must match both the object type and the object id, so a preference with the
                // same id under another type is not picked.
                queryBuilder.where(UserWinePreferenceDao.Properties.ObjectTypeId.eq(objectType),
                               new WhereCondition[]{UserWinePreferenceDao.Properties.ObjectId.eq(objectId)});

                List<UserWinePreference> winePreferenceList = queryBuilder.list();
                UserWinePreference winePreference = null;
                if (winePreferenceList != null && !winePreferenceList.isEmpty()) {
                    // Prefer a declared preference, else take the first one
                    winePreference = winePreferenceList.get(0);
                    // For example, with a non-DECLARED row first and a DECLARED row second, the
                    // DECLARED row is chosen. With no DECLARED row, the first row the query
                    // returned is kept.
                    for (UserWinePreference object : winePreferenceList) {
                        if (TypeOf.DECLARED.equals(object.getTypeOf())) {
                            winePreference = object;
                            break;
                        }
                    }
                }

                if (winePreference != null) {
                    DeleteWinePreferenceWorker.enqueue(winePreference, ExistingWorkPolicy.REPLACE);
                }
            }
        }

        return Result.success();
    }

    public static String getWorkName(ObjectTypeId objectTypeId, long productId, WinePreferenceGroup winePreferenceGroup) {
        // Labels and values are joined with no separators. For example, product 42 in group
        // INTERESTED yields a name that starts "queue_wine_prefobject id42object type id" and ends
        // "wine preference groupINTERESTED".
        return "queue_wine_prefobject id" + productId + "object type id" + objectTypeId + "wine preference group" + winePreferenceGroup;
    }
}
