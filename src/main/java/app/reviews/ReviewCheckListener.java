/*
 * Turns a checked-state change on a review's toggle into a login-gated action: the new state, the
 * review, its statistics and the row's holder are packed into a LikeResultCallback, which is
 * passed to LoginGate.requireLogin with the adapter's activity.
 */
package app.reviews;

import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;

import app.util2.LoginGate;

public final class ReviewCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ReviewAdapter parent;
    public final Review review;
    public final ActivityStatistics statistics;

    public ReviewCheckListener(ReviewAdapter reviewAdapter, Review review2, ActivityStatistics activityStatistics, ReviewAdapter.ReviewViewHolder reviewViewHolder) {
        this.parent = reviewAdapter;
        this.review = review2;
        this.statistics = activityStatistics;
        this.holder = reviewViewHolder;
    }

    public final ReviewAdapter.ReviewViewHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ReviewAdapter reviewAdapter = this.parent;
        Review review2 = this.review;
        ActivityStatistics activityStatistics = this.statistics;
        ReviewAdapter.ReviewViewHolder reviewViewHolder = this.holder;
        // The listener changes no state itself; whatever the toggle does happens through the
        // callback it hands on.
        LoginGate.requireLogin(reviewAdapter.activity, new LikeResultCallback(z, review2, activityStatistics, reviewViewHolder));
    }
}
