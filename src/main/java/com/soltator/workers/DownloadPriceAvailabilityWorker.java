/*
 * Refreshes cached price availability for the user's library. The price availability, market price
 * and median tables are emptied, cached vintage and user vintage entities are detached, and then
 * the user's vintages that have a vintage id are streamed. Their ids go to PriceAvailabilityHelper
 * in batches of at most 50. The worker always returns success.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import app.core.DatabaseHelper;

import java.util.ArrayList;

import app.network3.UserSession;

import org.greenrobot.greendao.query.LazyList;

import app.util2.PriceAvailabilityHelper;

public class DownloadPriceAvailabilityWorker extends ConnectedWorker {

  public DownloadPriceAvailabilityWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override public final Result doConnectedWork() {
    DatabaseHelper.getPriceAvailabilityDao2().deleteAll();
    DatabaseHelper.getDaoSession().getMarketPriceDao().deleteAll();
    DatabaseHelper.getDaoSession().getMedianDao().deleteAll();
    // detachAll clears greenDAO's identity scope, so the query below loads entities from the
    // database instead of reusing cached objects.
    DatabaseHelper.getVintageDao2().detachAll();
    DatabaseHelper.getUserVintageDao2().detachAll();
    ArrayList<Long> vintageIds = new ArrayList<>(50);
    // listLazy loads each entity on access and keeps a cursor open until close is called at the
    // end.
    LazyList<UserVintage> userVintages = DatabaseHelper.getUserVintageDao2().queryBuilder()
        .where(UserVintageDao.Properties.User_id.eq(UserSession.getServiceClient().getUserId()),
            UserVintageDao.Properties.Vintage_id.isNotNull())
        .listLazy();
    for (UserVintage userVintage : userVintages) {
      vintageIds.add(userVintage.getVintage_id());
      // Request the vintages in batches of 50
      if (vintageIds.size() == 50) {
        PriceAvailabilityHelper.fetchPriceAvailability(vintageIds);
        vintageIds.clear();
      }
    }
    // Sends the remainder, e.g. 120 vintages give batches of 50, 50 and then 20.
    if (!vintageIds.isEmpty()) {
      PriceAvailabilityHelper.fetchPriceAvailability(vintageIds);
    }
    userVintages.close();
    return Result.success();
  }
}
