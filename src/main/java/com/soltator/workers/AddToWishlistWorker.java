/*
 * Marks a wine vintage as wishlisted at once on the device, then confirms it with the server in
 * the background. enqueue stamps the wishlist time on the local rows and notifies listeners. It
 * then queues one job per local entry. doConnectedWork makes sure the entry exists on the server,
 * through createRemoteVintage or addWine, before sending the wishlist call. If WorkManager stops
 * the job, onStopped clears the local wishlist time again.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.core.DatabaseHelper;

import app.events.IdRangeHolder;
import app.events.UserVintagesUpdatedEvent;
import app.events.VintageIdHolder;

import app.network3.UserSession;

import util.SqlBuilder;

import app.util2.CameraImageFiles;
import app.util2.UrlUtils;
import app.util2.UserVintageHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.requestbodies.WishlistUserVintageBody;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.work.ExistingWorkPolicy;

import retrofit2.Response;

public class AddToWishlistWorker extends ConnectedWorker {

    public AddToWishlistWorker(final Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Creates the server record for a local entry that has none and saves the reply over the local
     * row. It does nothing if the row is missing or already has a server id. A refused addWine
     * leaves the row untouched, and a thrown error goes to the caller.
     */
    public static void createRemoteVintage(long local_user_vintage_id, Long vintageId) throws Throwable {
        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(local_user_vintage_id);
        if (userVintage != null && userVintage.getId() == null) {
            Price price = null;
            if (userVintage.getLocal_price() != null) {
                com.soltator.databasemanager.vivinomodels.Price lPrice = userVintage.getLocal_price();
                price = new Price(lPrice);
            }
            Long scan_id = userVintage.getLabelScan().getId();
            Response response = UserSession.getRestInterface().addWine(UserSession.getUserId(), vintageId, new AddWineBody(userVintage.getPlace(), scan_id, price, userVintage.getPersonal_note())).execute();
            if (response.isSuccessful()) {
                UserVintageBackend uw = (UserVintageBackend) response.body();
                // The local review and drinking window are copied onto the server record so saving
                // it keeps them. The local id makes the save land on the existing row.
                uw.setLocal_review(userVintage.getLocal_review());
                uw.setDrinkingWindow(userVintage.getDrinkingWindow());
                userVintage.setId(uw.getId());
                uw.setLocal_id(local_user_vintage_id);
                UserVintageHelper.saveBackend(uw);
                // A label image is fetched into Picasso's cache ahead of display. NO_STORE keeps
                // it out of the memory cache, and passing no callback makes the fetch
                // fire-and-forget.
                if (userVintage.getLabelScan().getWineImage() != null) {
                    String imageUrl = UrlUtils.httpsUrl(userVintage.getLabelScan().getWineImage().getLocation());
                    int recycleFlags = CameraImageFiles.DEFAULT_FLAG;
                    RequestCreator request = Picasso.get().load(imageUrl);
                    request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
                    request.fetch(null);
                }
            }
        }
    }

    public static void enqueue(UserVintage userVintage) {

        Long vintage_id = userVintage.getVintage_id();
        long local_user_vintage_id = userVintage.getLocal_id();
        // Without a vintage id there is no local row to stamp, so only the job is queued, with -1
        // in its input.
        if (vintage_id != null) {
            // The update touches every row with this vintage id, whichever user owns it, and
            // stores the current time in milliseconds.
            String sql = SqlBuilder.newBuilder("UPDATE USER_VINTAGE SET ")
                    .append(UserVintageDao.Properties.Wishlisted_at.columnName).append(" = ")
                    .append(System.currentTimeMillis()).append("  WHERE ")
                    .append(UserVintageDao.Properties.Vintage_id.columnName)
                    .append(" = ").append(vintage_id)
                    .toString();
            DatabaseHelper.getInstance().database.execSQL(sql);
            // The raw SQL goes around greenDAO, so the refresh and detachAll stop cached entities
            // from showing the old wishlist value to the query below.
            userVintage.refresh();
            //reload userVintages
            DatabaseHelper.getUserVintageDao2().detachAll();
            QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                    UserVintageDao.Properties.Vintage_id.eq(vintage_id));
            List<UserVintage> userVintages = queryBuilder.list();
            // Listeners get the vintage and local ids, then the current user's updated rows.
            org.greenrobot.eventbus.EventBus.getDefault().post(new IdRangeHolder(vintage_id, local_user_vintage_id, true));
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintagesUpdatedEvent(userVintages));
        }

        Map<String, Object> data = new HashMap<>();
        data.put("vintage_id", vintage_id != null ? vintage_id : -1L);
        data.put("local_user_vintage_id", local_user_vintage_id);
        Data inputData = new Data(data);
        Data.toByteArrayInternal(inputData);
        // Keyed by local id, so re-wishlisting the same entry runs after a pending request, and
        // replaces one that failed.
        enqueueWorker(SqlBuilder.newBuilder("AddToWishlistWorker").append(local_user_vintage_id).toString(), inputData, AddToWishlistWorker.class, ExistingWorkPolicy.APPEND_OR_REPLACE);
    }

    @Override
    public void onStopped() {
        // Undoes the wishlist stamp from enqueue for the current user's rows of this vintage, so
        // the screen no longer shows a wishlist that was never confirmed.
        Log.e("AddToWishlistWorker", "onStopped");
        long vintage_id = getInputData().getLong("vintage_id", -1);
        if (vintage_id != -1) {
            QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                    UserVintageDao.Properties.Vintage_id.eq(vintage_id));
            List<UserVintage> userVintages = queryBuilder.list();
            if (userVintages != null) {
                for (UserVintage userVintage : userVintages) {
                    userVintage.setWishlisted_at(null);
                    userVintage.update();
                }
                postEvent(new UserVintagesUpdatedEvent(userVintages));
            }
        }
    }

    @NonNull
    @Override
    public Result doConnectedWork() {
        // vintage_id is -1 when the entry had no vintage id at enqueue. It is still passed to
        // addWine below.
        long vintage_id = getInputData().getLong("vintage_id", -1);
        long local_user_vintage_id = getInputData().getLong("local_user_vintage_id", -1);
        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(local_user_vintage_id);

        // The entry was deleted before the job ran, so there is nothing to send and no point
        // retrying.
        if (userVintage == null) {
            return new Result.Failure();
        }

        try {
            // An entry owned by another user is copied for the signed-in user, and the server
            // record is made for the copy. The id check below then decides whether addWine still
            // has to run.
            if (userVintage.getUser_id() != CoreApplication.getUserId()) {
                userVintage = UserVintageHelper.createCopy(userVintage);
                createRemoteVintage(userVintage.getLocal_id(), userVintage.getVintage_id());
            }

            if (userVintage.getId() == null) {
                Price price = null;
                if (userVintage.getLocal_price() != null) {
                    com.soltator.databasemanager.vivinomodels.Price lPrice = userVintage.getLocal_price();
                    price = new Price(lPrice);
                }
                Long scan_id = userVintage.getLabelScan().getId();
                Response response = UserSession.getRestInterface().addWine(UserSession.getUserId(), vintage_id, new AddWineBody(userVintage.getPlace(), scan_id, price, userVintage.getPersonal_note())).execute();
                if (response.isSuccessful()) {
                    UserVintageBackend uw = (UserVintageBackend) response.body();
                    uw.setLocal_id(userVintage.getLocal_id());
                    UserVintageHelper.saveBackend(uw);
                    // If the server reports no review, the local review's local id is kept as the
                    // review id.
                    if (uw.getReview_id() == null && userVintage.getLocal_review() != null) {
                        uw.setReview_id(userVintage.getLocal_review().getLocal_id());
                    }
                    uw.setDrinkingWindow(userVintage.getDrinkingWindow());
                    uw.update();
                    userVintage.refresh();
                    // The refresh reloads the row from the database. The server id is then set on
                    // it and written again, so the wishlist call below has an id to use.
                    userVintage.setId(uw.getId());
                    userVintage.update();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
                }
            }

            WishlistUserVintageBody wishlistUserVintageBody = new WishlistUserVintageBody(true);
            // An unsuccessful response or a thrown exception leads to a retry.
            Response wishlistResponse = UserSession.getRestInterface().wishlistUserVintage(userVintage.getId(), wishlistUserVintageBody).execute();
            if (!wishlistResponse.isSuccessful()) {
                return new Result.Retry();
            }
            // The server time is not used. The local row gets the time of this successful call,
            // replacing the value enqueue wrote.
            userVintage.setWishlisted_at(new Date());
            userVintage.update();
        } catch (Throwable t) {
            return new Result.Retry();
        }

        return new Result.Success();
    }
}
