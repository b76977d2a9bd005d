/*
 * Called through onSuccess once the login gate passes, it applies the like or unlike chosen on a
 * review and then redraws that review's like count. A like is enqueued by the review's activity
 * ID. An unlike needs the review's activity object and is skipped when that object is null.
 */
package app.reviews;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import app.locale2.LocaleProvider;
import app.util2.LoginGate;

public final class LikeResultCallback implements LoginGate.LoginSuccessCallback {
    public final ActivityStatistics statistics;
    public final Review review;
    public final boolean liked;
    public final ReviewAdapter.ReviewViewHolder viewHolder;

    public LikeResultCallback(boolean liked, Review review, ActivityStatistics statistics, ReviewAdapter.ReviewViewHolder viewHolder) {
        this.liked = liked;
        this.review = review;
        this.statistics = statistics;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSuccess() {
        if (liked) {
            ActivityLikeWorker.enqueueLike(review.getActivityId());
        } else {
            Activity activity = review.getReview_activity();
            if (activity != null) {
                ActivityUnlikeWorker.enqueueUnlike(activity, activity.getId(), null);
            }
        }
        // The statistics are refreshed before formatting, so the count written to the checkbox
        // comes from the reloaded values as a locale-formatted integer.
        statistics.refresh();
        viewHolder.likes.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", Integer.valueOf(statistics.getLikes_count())));
    }
}
