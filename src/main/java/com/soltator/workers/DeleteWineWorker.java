/*
 * Deletes a user vintage both locally and on the server. The static deleteUserVintage removes the
 * local row and its linked corrections, reviews, label scan, quick-compare and activity rows. When
 * a review was removed, it also lowers the style's rating count. When the vintage has a server id,
 * it appends this worker to the "queue_user_vintage" queue with that id and, if known, the style
 * id. The worker then sends the delete request and, given a style id, refetches the user's style
 * record, replaces the local copy and its rankings, and posts the refreshed style list on the
 * EventBus.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import app.core.DatabaseHelper;

import app.events.WineStyleList;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import app.network3.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import retrofit2.Response;

import app.social.ReviewUtils;

public class DeleteWineWorker extends ConnectedWorker {

  public DeleteWineWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override public final Result doConnectedWork() {
    // Missing keys read as 0, and a style id of 0 skips the whole style refresh below.
    long styleId = getInputData().getLong("style_id", 0);
    long localId = getInputData().getLong("user_vintage_id", 0);
    try {
      // The reply status is not checked; only an IOException returns retry, so an unsuccessful
      // reply still goes on to the style refresh.
      getRestInterface().deleteUserVintage(localId).execute();
    } catch (IOException e) {
      return Result.retry();
    }
    if (styleId > 0) {
      try {
        Response<UserWineStyleBackend> response = getRestInterface().getUserWineStyles(UserSession.getServiceClient().getUserId(), styleId).execute();
        if (response.isSuccessful()) {
          UserWineStyleBackend uws = response.body();
          if (uws != null) {
            AbstractDao<UserWineStyle, Long> dao = DatabaseHelper.getUserWineStyleDao2();
            // The old local row and its country and friends rankings are deleted before the fresh
            // copy is inserted, so no stale ranking rows stay behind.
            UserWineStyle userWineStyle = DatabaseHelper.getUserWineStyleDao2().queryBuilder()
                .where(UserWineStyleDao.Properties.Style_id.eq(uws.getStyle_id()),
                    UserWineStyleDao.Properties.User_id.eq(UserSession.getServiceClient().getUserId())).limit(1).unique();
            if (userWineStyle != null) {
              if (userWineStyle.getCountryRanking() != null) {
                userWineStyle.getCountryRanking().delete();
              }
              if (userWineStyle.getFriendsRanking() != null) {
                userWineStyle.getFriendsRanking().delete();
              }
              userWineStyle.delete();
            }
            if (uws.rankings != null) {
              if (uws.rankings.country != null) {
                // insert returns the new ranking row key, which is stored on the style so it
                // points at the freshly inserted rankings rather than the deleted ones.
                long countryId = DatabaseHelper.getRankingDao().insert(uws.rankings.country);
                uws.setRanking_country_id(countryId);
              }
              if (uws.rankings.friends != null) {
                long friendsId = DatabaseHelper.getRankingDao().insert(uws.rankings.friends);
                uws.setRanking_friends_id(friendsId);
              }
            }
            uws.setUser_id(UserSession.getServiceClient().getUserId());
            dao.insertOrReplace(uws);
          }
        }

        // Runs even when the fetch was unsuccessful or had no body, so the event carries whatever
        // is stored locally: styles with a non-zero, non-null style id and at least one rating,
        // highest rating count first.
        List<UserWineStyle> userWineStyles = DatabaseHelper.getUserWineStyleDao2().queryBuilder().where(UserWineStyleDao.Properties.User_id.eq(UserSession.getServiceClient().getUserId()), UserWineStyleDao.Properties.Style_id.notEq(0), UserWineStyleDao.Properties.Style_id.isNotNull(), UserWineStyleDao.Properties.Ratings_count.gt(0))
            .orderDesc(UserWineStyleDao.Properties.Ratings_count).list();
        EventBus.getDefault().post(new WineStyleList(UserSession.getServiceClient().getUserId(), userWineStyles));
      } catch (IOException e) {
        return Result.retry();
      }
    }

    return Result.success();
  }

  /**
   * Must run before the row is gone, because it reads linked entities through the user vintage's
   * getters and deletes the row itself last.
   */
  public static void deleteUserVintage(UserVintage userVintage) {
    long id = userVintage.getLocal_id();
    // Set only when a local or server review was deleted; only then is the style's rating count
    // lowered and its average recomputed.
    boolean shouldRerunRating = false;
    if(userVintage.getLocal_corrections() != null) {
      userVintage.getLocal_corrections().delete();
    }
    if(userVintage.getLocal_review() != null) {
      userVintage.getLocal_review().delete();
      shouldRerunRating = true;
    }
    if (userVintage.getId() != null) {
      Review review =
          DatabaseHelper.getReviewDao2().queryBuilder().where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId())).unique();
      if (review != null) {
        review.delete();
        shouldRerunRating = true;
      }
    }
    Long styleId = null;
    if (shouldRerunRating && userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
      styleId = userVintage.getLocal_vintage().getLocal_wine().getStyle_id();
      UserWineStyle uws = DatabaseHelper.getUserWineStyleDao2().queryBuilder()
          .where(UserWineStyleDao.Properties.Style_id.eq(userVintage.getLocal_vintage().getLocal_wine().getStyle_id()),
              UserWineStyleDao.Properties.User_id.eq(UserSession.getServiceClient().getUserId())).limit(1).unique();
      if (uws != null) {
        // Clamped with Math.max so the count never goes negative, e.g. a count of 0 stays 0
        // instead of becoming -1.
        uws.setRatings_count(Math.max(0, uws.getRatings_count() - 1));
        // Recomputed after the reviews above were deleted, so the average reflects only the
        // reviews left for the style.
        uws.setRatings_average(ReviewUtils.averageRating(userVintage.getLocal_vintage().getLocal_wine().getStyle_id()));
        uws.update();
      }
    }
    if(userVintage.getLabelScan() != null) {
      userVintage.getLabelScan().delete();
    }
    QuickCompare quickCompare =
        DatabaseHelper.getQuickCompareDao2().queryBuilder().where(QuickCompareDao.Properties.User_vintage_id.eq(id)).unique();
    if(quickCompare != null) {
      quickCompare.delete();
    }
    // Only vintages with a server id are sent to the worker; a vintage that never reached the
    // server is just deleted locally.
    if(userVintage.getId() != null) {
      DatabaseHelper.getActivityDao2().deleteByKey(userVintage.getId());
      HashMap<String, Long> map = new HashMap<>();
      map.put("user_vintage_id", userVintage.getId());
      if(styleId != null) {
        map.put("style_id", styleId);
      }
      Data data = new Data(map);
      Data.toByteArrayInternal(data);
      // Appended to the same unique queue that DownloadUserWineDataWorker uses, so this delete
      // runs in order with other queued user vintage work.
      DeleteWineWorker.enqueueAppend(data, DeleteWineWorker.class, "queue_user_vintage");
    }
    userVintage.delete();
  }
}
