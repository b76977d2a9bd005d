/*
 * Runs once the login gate reports success. Only kind 3 has a step: it loads the row's UserVintage
 * through MyWinesAdapter, then its review by id from the review DAO. The view's checked state then
 * picks the like worker or the unlike worker. A null at any lookup (the vintage, its review id,
 * the review, or the id or activity a worker needs) ends the call quietly, with nothing queued.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import app.core.DatabaseHelper;
import app.ui.FeedItemViewHolder;
import app.ui.MyWinesAdapter;
import app.util2.LoginGate;

/**
 * A step a wine-list row runs once the login gate lets the user through; kind 3 is the like
 * toggle of the row's own review: checked queues a like of the review's activity, unchecked an
 * unlike.
 */
public final class DeferredAction implements LoginGate.LoginSuccessCallback {
    public final int kind;
    public final MyWinesAdapter adapter;
    public final FeedItemViewHolder viewHolder;
    public final View view;

    public DeferredAction(int kind, MyWinesAdapter adapter, FeedItemViewHolder viewHolder, View view) {
        this.kind = kind;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.view = view;
    }

    @Override
    public final void onSuccess() {
        // Every other kind returns at once; this class defines no step for it.
        if (kind != 3) {
            return;
        }
        UserVintage userVintage = MyWinesAdapter.loadVintage(viewHolder);
        if (userVintage == null || userVintage.getReview_id() == null) {
            return;
        }
        Review review = DatabaseHelper.getReviewDao2().load(userVintage.getReview_id());
        if (review == null) {
            return;
        }
        // The view must be a CompoundButton. Its checked state is read when onSuccess runs, not
        // when the action was created.
        if (((CompoundButton) view).isChecked()) {
            // A like needs only the activity id; without one, nothing is queued.
            if (review.getActivityId() != null) {
                ActivityLikeWorker.enqueueLike(review.getActivityId());
            }
        } else {
            // The unlike is handed the whole Activity plus its id, with null as the third
            // argument; no activity means no unlike.
            Activity activity = review.getReview_activity();
            if (activity != null) {
                ActivityUnlikeWorker.enqueueUnlike(activity, activity.getId(), null);
            }
        }
    }
}
