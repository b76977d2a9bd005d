/*
 * Removes a vintage from the current user's wishlist, changing local rows first.
 * removeFromWishlist clears the wishlist date on every current-user row for the same vintage,
 * posts update events, and queues this worker with the earlier date. doConnectedWork then sends
 * the change to the server. If the work is stopped, onStopped writes the saved date back to those
 * rows.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.requestbodies.WishlistUserVintageBody;

import app.core.DatabaseHelper;

import org.greenrobot.eventbus.EventBus;

import app.events.IdRangeHolder;
import app.events.UserVintagesUpdatedEvent;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.network3.UserSession;

import androidx.work.ExistingWorkPolicy;

public class RemoveFromWishlistWorker extends ConnectedWorker {

    public RemoveFromWishlistWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs when WorkManager stops this work before it finishes. It reloads the same set of rows
     * and restores the saved date, which is null when none of them was wishlisted, then posts an
     * update event.
     */
    @Override
    public void onStopped() {
        Log.e("RemoveFromWishlistWorker", "onStopped");
        Date wishlisted_at = (Date) deserialize(getInputData().getByteArray("date"));

        long local_user_vintage_id = getInputData().getLong("local_user_vintage_id", -1);

        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(local_user_vintage_id);

        if (userVintage != null && userVintage.getVintage_id() != null) {
            List<UserVintage> userVintages = DatabaseHelper.getUserVintageDao2()
                    .queryBuilder()
                    .where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id)
                            , UserVintageDao.Properties.Vintage_id.eq(userVintage.getVintage_id()))
                    .list();

            for (UserVintage u_v: userVintages) {
                u_v.setWishlisted_at(wishlisted_at);
                u_v.update();
            }
            postEvent(new UserVintagesUpdatedEvent(userVintages));
        }

    }

    /**
     * Takes the local row id. The local update and events happen only for a row that has a vintage
     * id, but the worker is queued in every case.
     */
    public static void removeFromWishlist(long localUserVintageId) {

        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(localUserVintageId);
        Date previousWishListedAt = null;

        if (userVintage != null && userVintage.getVintage_id() != null) {
            // Before clearing, keeps the date of the first still-wishlisted row of this vintage so
            // onStopped can restore it. When several rows qualify, the first one returned wins.
            final List<UserVintage> existingUserVintages = DatabaseHelper.getUserVintageDao2()
                    .queryBuilder()
                    .where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id)
                            , UserVintageDao.Properties.Vintage_id.eq(userVintage.getVintage_id())
                            , UserVintageDao.Properties.Wishlisted_at.isNotNull())
                    .list();
            previousWishListedAt = existingUserVintages != null && !existingUserVintages.isEmpty() ?
                    existingUserVintages.get(0).getWishlisted_at() : null;
            final List<UserVintage>
                    userVintages = DatabaseHelper.getUserVintageDao2()
                    .queryBuilder()
                    .where(
                            android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id)
                            , UserVintageDao.Properties.Vintage_id.eq(userVintage.getVintage_id())
                    )
                    .list();

            // Clears every current-user row for the vintage, not only the given one, so all rows
            // of the same wine leave the wishlist together.
            for (UserVintage u_v: userVintages) {
                u_v.setWishlisted_at(null);
                u_v.update();
            }
            // IdRangeHolder carries the vintage id, the local row id and the flag false; the
            // second event carries the rows just changed.
            EventBus.getDefault().post(new IdRangeHolder(userVintage.getVintage_id(), localUserVintageId, false));
            EventBus.getDefault().post(new UserVintagesUpdatedEvent(userVintages));
        }

        final HashMap<String, Object> map = new HashMap<>();
        // The date, possibly null, is serialized here so that onStopped can deserialize it back
        // into a Date.
        map.put("date", Data.convertPrimitiveByteArray(serialize(previousWishListedAt)));
        map.put("local_user_vintage_id", localUserVintageId);
        final Data data = new Data(map);
        Data.toByteArrayInternal(data);
        // The unique name per local id with APPEND_OR_REPLACE means a newer request for the same
        // vintage row runs after a pending one, and replaces one that failed.
        enqueueWorker("RemoveFromWishlistWorker" + localUserVintageId, data, RemoveFromWishlistWorker.class, ExistingWorkPolicy.APPEND_OR_REPLACE);
    }

    /**
     * Sends a wishlist update with false for the row's server id. A failed HTTP status or an
     * IOException leads to a retry. A missing row or server id ends in Success without any call.
     */
    @Override
    public final ListenableWorker.Result doConnectedWork() {

        long local_user_vintage_id = getInputData().getLong("local_user_vintage_id", -1);

        WishlistUserVintageBody wishlistUserVintageBody = new WishlistUserVintageBody(false);
        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(local_user_vintage_id);
        if (userVintage != null && userVintage.getId() != null) {
            try {
                if (!UserSession.getServiceClient().getRestInterface()
                        .wishlistUserVintage(userVintage.getId(), wishlistUserVintageBody).execute().isSuccessful()) {
                    return new Result.Retry();
                }
            } catch (IOException e) {
                return new Result.Retry();
            }
        }
        return new Result.Success();
    }
}
