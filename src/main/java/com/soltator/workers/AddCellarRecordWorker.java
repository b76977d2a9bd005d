/*
 * Adds bottles to, or consumes bottles from, a wine in the user's cellar. enqueueCellarRecord
 * first updates the local CellarHistory counts and the cellar count of the user's matching
 * vintages, and posts events so screens can refresh. It then serializes the record into work data
 * and passes it to enqueueAppend under "queue_cellar" plus the local user-vintage id, so records
 * for one vintage queue behind each other. doConnectedWork first creates the wine on the server
 * when the local user vintage has no server id yet. It then posts the cellar record, retrying on
 * server errors and exceptions.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.core.DatabaseHelper;
import app.events.IdPairHolder;
import app.events.UserVintagesUpdatedEvent;
import app.events.VintageIdHolder;
import app.network3.UserSession;
import app.util2.TextUtilities;
import app.util2.UserVintageHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.CellarHistory;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class AddCellarRecordWorker extends ConnectedWorker {
    public AddCellarRecordWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueueCellarRecord(UserCellar cellar, UserVintage vintage, boolean quickAction) {

        //we attach the vintage to get vintage id
        if (vintage.getVintage_id() == null) {
            vintage.refresh();
        }
        CellarHistoryType type = cellar.getType();
        Long vintageId = vintage.getVintage_id();
        Date recordDate = cellar.getCreated_at();
        int quantity = cellar.getCount();
        String comment = cellar.getComment();
        // -1 means no user vintage count was set, and the worker then leaves the server copy's
        // cellar count alone.
        int cellarCountSet = -1;
        long localVintageId = vintage.getLocal_id();


        CellarHistory history = DatabaseHelper.getCellarHistoryDao2().load(vintageId);
        if(history == null) {
            // A new history starts with the vintage's current cellar count as its available count.
            history = new CellarHistory(vintageId);
            history.setAvailable(vintage.getCellar_count());
        }
        int added = history.getAdded();
        int consumed = history.getConsumed();
        int available = history.getAvailable();

        // For example, with 5 available, consuming 2 adds 2 to consumed and leaves 3, and adding 2
        // leaves 7; any other type changes no counts.
        if (CellarHistoryType.consume.equals(type)) {
            history.setConsumed(consumed + quantity);
            history.setAvailable(available - quantity);
        } else if (CellarHistoryType.add.equals(type)) {
            history.setAdded(added + quantity);
            history.setAvailable(available + quantity);
        }

        // The check uses the available count read before this record was applied.
        if (available >= 0) {
            if(vintage.getVintage_id() != null) {
                // Only the current user's rows with this vintage id are updated, and each gets the
                // new available count. With no such rows, cellarCountSet stays -1.
                List<UserVintage> userVintageList = DatabaseHelper.getUserVintageDao2().queryBuilder()
                        .where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(vintage.getVintage_id())).list();

                for(UserVintage _userVintage: userVintageList) {
                    _userVintage.setCellar_count(history.getAvailable());
                    cellarCountSet = history.getAvailable();
                    _userVintage.update();
                }

            }
        }

        DatabaseHelper.getCellarHistoryDao2().insertOrReplace(history);


        // The vintage is reloaded so the events below carry its stored state.
        vintage.refresh();
        if (vintage.getLocal_id() != null && vintageId != null)
            EventBus.getDefault().post(new IdPairHolder(vintageId, vintage.getLocal_id()));
        EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(vintage)));
        HashMap<String, Object> map = new HashMap<>();
        // Data holds only primitives, strings and their arrays, so the Date and the enum type are
        // serialized to bytes.
        map.put("date", Data.convertPrimitiveByteArray(serialize(recordDate)));
        map.put("local_user_vintage_id", localVintageId);
        // -1 stands for an unknown server vintage id, which the worker replaces with the stored
        // one when it has one.
        map.put("vintage_id", vintageId != null ? vintageId : -1);
        map.put("cellar_count_set", cellarCountSet);
        map.put("type", Data.convertPrimitiveByteArray(serialize(type)));
        map.put("count", quantity);
        map.put("comment", comment);
        map.put("quick_action", quickAction);

        Data data = new Data(map);
        Data.toByteArrayInternal(data);
        // Every record for the same local user vintage goes under the same name, which keeps that
        // vintage's records together.
        enqueueAppend(data, AddCellarRecordWorker.class, "queue_cellar" + localVintageId);
    }

    @Override
    public final ListenableWorker.Result doConnectedWork() {

        Date record_date = (Date) deserialize(getInputData().getByteArray("date"));
        long localVintageId = getInputData().getLong("local_user_vintage_id", -1);
        long vintageId = getInputData().getLong("vintage_id", -1);
        int cellarCountSet = getInputData().getInt("cellar_count_set", -1);
        CellarHistoryType type = (CellarHistoryType) deserialize(getInputData().getByteArray("type"));
        int count = getInputData().getInt("count", -1);
        String comment = getInputData().getString("comment");
        boolean quickAction = getInputData().getBoolean("quick_action", false);
        String date = TextUtilities.getISO8601Date(record_date);
        UserVintage vintage = DatabaseHelper.getUserVintageDao2().load(localVintageId);
        // With the local user vintage gone there is nothing to send, so the work fails without
        // retrying.
        if (vintage == null) return new ListenableWorker.Result.Failure();
        if (vintageId == -1 && vintage.getVintage_id() != null) vintageId = vintage.getVintage_id();
        boolean vintageExists = false;
        try {
            // A null server id means the wine has not yet been added on the server, so it is
            // created first.
            if (vintage.getId() == null) {
                Price a_price = vintage.getLocal_price() != null ?
                        new Price(vintage.getLocal_price()) : null;

                // Without a label scan no scan id is sent.
                Long label_id = vintage.getLabelScan() != null ? vintage.getLabelScan().getId() : null;

                Response<UserVintageBackend> t_user_vintage_api = UserSession.getServiceClient().getRestInterface()
                        .addWine(CoreApplication.getUserId(), vintageId, new AddWineBody(vintage.getPlace(), label_id, a_price, vintage.getPersonal_note())).execute();

                if (t_user_vintage_api.isSuccessful()) {
                    vintageExists = true;

                    UserVintageBackend t_user_vintage = t_user_vintage_api.body();
                    // The backend object takes the local id so that saveBackend and update() write
                    // to the same local row.
                    t_user_vintage.setLocal_id(vintage.getLocal_id());
                    UserVintageHelper.saveBackend(t_user_vintage);

                    // When the server returns no review id, the local review's local id is used
                    // instead.
                    if (t_user_vintage.getReview_id() == null) {
                        if (vintage.getLocal_review() != null)
                            t_user_vintage.setReview_id(vintage.getLocal_review().getLocal_id());
                    }
                    t_user_vintage.setDrinkingWindow(vintage.getDrinkingWindow());
                    t_user_vintage.setScan_location_id(vintage.getScan_location_id());
                    // The cellar count is applied only when enqueueCellarRecord set one; -1 leaves
                    // it as returned.
                    if (cellarCountSet >= 0)
                        t_user_vintage.setCellar_count(cellarCountSet);

                    t_user_vintage.update();


                    vintage.refresh();

                    //Update user vintage so now relations are on a vintage with new id
                    vintage.setId(t_user_vintage.getId());
                    vintage.update();
                } else if (t_user_vintage_api.code() >= 500) {
                    return new ListenableWorker.Result.Retry();
                }
            }

            Response<UserCellar> t_api_response = UserSession.getServiceClient().getRestInterface().
                    createCellarRecord(vintageId, type, date, count, comment, quickAction).execute();
            if (t_api_response.isSuccessful()) {
                UserCellar cellar = t_api_response.body();
                // The saved record is linked to the vintage by storing vintageId as its local
                // cellar id.
                cellar.setLocal_cellar_id(vintageId);
                DatabaseHelper.getUserCellarDao2().insertOrReplace(cellar);
                EventBus.getDefault().post(new IdPairHolder(vintageId, vintage.getLocal_id()));
                postEvent(new UserVintagesUpdatedEvent(Collections.singletonList(vintage)));

                // VintageIdHolder is posted only when the wine was not created in this run,
                // including when it already had a server id.
                if (!vintageExists) {
                    EventBus.getDefault().post(new VintageIdHolder(vintage.getLocal_id()));
                }
            } else if (t_api_response.code() >= 500) {
                // Only a server error retries: a refused record sent again would hold up, and at
                // last fail, the later records queued for this vintage.
                return new ListenableWorker.Result.Retry();
            }
        } catch (Exception ex) {
            // Any failure, including a null body, causes a retry, which
            // can resend addWine if the first attempt did not finish.
            return new ListenableWorker.Result.Retry();
        }

        // Failed responses other than 5xx also end here as Success, so that record is dropped.
        return new ListenableWorker.Result.Success();
    }


}
