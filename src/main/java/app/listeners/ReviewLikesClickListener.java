package app.listeners;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

/**
 * Tapping the shown review opens its comment feed (likes and comments) by the review's activity
 * id; it is wired only for a review whose activity has a positive id.
 */
public final class ReviewLikesClickListener implements View.OnClickListener {
    public final WineListResultActivity activity;
    public final ReviewBackend review;

    public ReviewLikesClickListener(WineListResultActivity activity, ReviewBackend review) {
        this.activity = activity;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, CommentFeedActivity.class);
        intent.putExtra("activity_id", this.review.activity.id);
        this.activity.startActivity(intent);
    }
}
