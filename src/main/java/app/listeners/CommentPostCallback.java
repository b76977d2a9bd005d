/*
 * Handles the server's reply to posting a new comment from the comment feed screen. A successful
 * reply sets a per-user preference flag and raises the stored comment count of the commented
 * activity by one. It then clears the input box and places the returned comment at the top of the
 * list. An unsuccessful reply goes to the screen's error display. The callback reads the screen's
 * activityId, commentEditText and adapterHolder fields, so it only works with a
 * CommentFeedActivity.
 */
package app.listeners;

import app.core.DatabaseHelper;
import app.feed.CommentFeedAdapter;
import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.restmanager.jsonModels.CommentBasic;

public final class CommentPostCallback implements retrofit2.Callback<CommentBasic> {
    /**
     * Screen that sent the request: its activityId picks the stored record to update, and its
     * adapter receives the new comment.
     */
    public final CommentFeedActivity activity;

    public CommentPostCallback(CommentFeedActivity commentFeedActivity) {
        this.activity = commentFeedActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<CommentBasic> call, Throwable throwable) {
    }

    @Override
    public final void onResponse(retrofit2.Call<CommentBasic> call, retrofit2.Response<CommentBasic> apiResponse) {
        if (apiResponse.isSuccessful()) {
            CommentBasic commentBasic = apiResponse.body();
            // Remember that this user has posted a comment
            if (!CoreApplication.instance.getWineListPreferences().getBoolean("commentfirst" + CoreApplication.getUserId(), false)) {
                CoreApplication.instance.getWineListPreferences().edit().putBoolean("commentfirst" + CoreApplication.getUserId(), true).apply();
            }
            // With no local record for this id the count update is skipped, but the input and list
            // steps below still run.
            Activity storedActivity = DatabaseHelper.getActivityDao2().load(this.activity.activityId);
            if (storedActivity != null) {
                ActivityStatistics activityStatistics = storedActivity.getActivityStatistics();
                if (activityStatistics != null) {
                    // Existing statistics row: a count of 3 becomes 4 and is saved through
                    // update().
                    activityStatistics.setComments_count(activityStatistics.getComments_count() + 1);
                    activityStatistics.update();
                } else {
                    // No statistics row yet: a new one keyed by the activity's id starts at 1, is
                    // inserted, and is then linked to the activity so later reads find it.
                    ActivityStatistics newStatistics = new ActivityStatistics(storedActivity.getId());
                    newStatistics.setComments_count(1);
                    DatabaseHelper.getActivityStatisticsDao2().insertOrReplace(newStatistics);
                    storedActivity.setActivityStatistics(newStatistics);
                }
            }
            this.activity.commentEditText.setText("");
            // With no adapter holder the input is cleared but the comment is not shown in any
            // list.
            if (this.activity.adapterHolder != null) {
                CommentFeedAdapter commentFeedAdapter = this.activity.adapterHolder.adapter;
                // Index 0 puts the newest comment first; the insert notice comes after the list
                // change so the adapter reports a count that matches its data.
                commentFeedAdapter.comments.add(0, commentBasic);
                commentFeedAdapter.notifyItemInsertedAt(0);
                return;
            }
            return;
        }
        // Every non-success status ends here.
        CommentFeedActivity.showError(this.activity, apiResponse);
    }
}
