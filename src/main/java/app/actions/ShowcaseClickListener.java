package app.actions;

import android.view.View;
import android.widget.CheckBox;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import app.locale2.LocaleProvider;
import app.util2.LoginGate;

/**
 * A review's like box, once the login gate passes: sends the like or unlike the box now shows and
 * moves the count kept in the box's tag by one. Variant 1 comes from a review row holder, variant
 * 2 from the review section's like box; in both the view is the like box that was tapped.
 */
public final class ShowcaseClickListener implements LoginGate.LoginSuccessCallback {
    public final int variant;
    public final Object target;
    public final View view;
    public final Review review;

    public ShowcaseClickListener(int variant, Object target, View view, Review review) {
        this.variant = variant;
        this.target = target;
        this.view = view;
        this.review = review;
    }

    @Override
    public final void onSuccess() {
        CheckBox likeBox = (CheckBox) view;
        boolean liked = likeBox.isChecked();
        if (liked) {
            ActivityLikeWorker.enqueueLike(review.getActivityId());
        } else {
            // The review as answered is not stored: the unlike loads the stored activity the like kept.
            ActivityUnlikeWorker.enqueueUnlikeById(review.getActivityId(), null);
        }
        // The row's bind keeps the shown like count in the tag for this handler.
        int likes = (Integer) likeBox.getTag() + (liked ? 1 : -1);
        likeBox.setTag(likes);
        likeBox.setText(likes > 0 ? String.format(LocaleProvider.getInstance().getLocale(), "%d", likes) : "");
    }
}
