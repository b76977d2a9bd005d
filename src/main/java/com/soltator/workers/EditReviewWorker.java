/*
 * Sends a review edit to the server. The rating, note and ids come from a stored review when
 * "local_review_id" is present, otherwise from the input data. With a non-zero server id the
 * update is sent and change events are posted. An id of 0 skips the request and still succeeds.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import app.core.DatabaseHelper;

import app.events.LongHolder;
import events.ReviewsChangedEvent;
import app.events.UserVintagesUpdatedEvent;

import java.io.IOException;
import java.util.Collections;

import app.network3.UserSession;

import org.greenrobot.eventbus.EventBus;

public class EditReviewWorker extends ConnectedWorker {

  public EditReviewWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override public final Result doConnectedWork() {
    long id = 0;
    float rating = 0;
    String note = "";
    long userVintageId = 0;
    // containsKey is used because getLong cannot tell a missing key from a stored 0.
    if (getInputData().getKeyValueMap().containsKey("local_review_id")) {
      long localReviewId = getInputData().getLong("local_review_id", 0);
      // Loaded by local key; its server id and current rating and note are what get sent.
      Review review = DatabaseHelper.getReviewDao2().load(localReviewId);
      id = review.getId();
      rating = review.getRating();
      note = review.getNote();
      userVintageId = review.getUser_vintage_id();
    } else {
      id = getInputData().getLong("review_id", 0);
      note = getInputData().getString("note");
      // Read from the raw map so a missing or non-Float rating leaves the rating at 0.
      Object ratingObject = getInputData().getKeyValueMap().get("rating");
      if (ratingObject instanceof Float) {
        rating = (Float) ratingObject;
      }
      userVintageId = getInputData().getLong("user_vintage_id", 0);
    }
    if (id != 0) {
      try {
        // The reply status is not checked; only an IOException returns retry.
        UserSession.getServiceClient().getRestInterface().updateReview(id, rating, note).execute();
        // Matched on the server id of the user vintage, not its local key.
        UserVintage userVintage =
            DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(userVintageId))
                .unique();
        if(userVintage != null) {
          EventBus.getDefault().post(new LongHolder(userVintage.getVintage_id()));
          EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
        }
        // Posted even when no local user vintage matched.
        EventBus.getDefault().post(new ReviewsChangedEvent());
      } catch (IOException e) {
        return Result.retry();
      }
    }
    return Result.success();
  }
}
