package callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import app.locale2.LocaleProvider;
import app.util2.LoginGate;

/**
 * Runs after the login gate passes on a review's like box: sends the like or unlike the box now
 * shows and moves the like count that the adapter keeps in the box's tag.
 */
public final class SearchItemCallback implements LoginGate.LoginSuccessCallback {
    public final ReviewsByTasteActivity.ReviewsAdapter.ReviewViewHolder holder;
    public final View view;
    public final ReviewBackend review;

    public SearchItemCallback(ReviewsByTasteActivity.ReviewsAdapter.ReviewViewHolder holder, View view, ReviewBackend review) {
        this.holder = holder;
        this.view = view;
        this.review = review;
    }

    @Override
    public final void onSuccess() {
        ActivityItem activity = review.activity;
        // The adapter sets the listener only for reviews with an activity.
        if (activity == null) {
            return;
        }
        boolean liked = ((CompoundButton) view).isChecked();
        Object tag = holder.likesCheckBox.getTag();
        int likesCount = tag instanceof Integer ? (Integer) tag : 0;
        if (liked) {
            ActivityLikeWorker.enqueueLike(activity.id);
            likesCount++;
        } else {
            Long likeId = activity.user_context != null ? activity.user_context.getLike_id() : null;
            ActivityUnlikeWorker.enqueueUnlikeById(activity.id, likeId);
            likesCount = Math.max(0, likesCount - 1);
        }
        holder.likesCheckBox.setTag(likesCount);
        holder.likesCheckBox.setText(likesCount > 0 ? String.format(LocaleProvider.getInstance().getLocale(), "%d", likesCount) : "");
    }
}
