/*
 * Opens the comment feed of the review whose row was clicked. The holder's current position is
 * mapped to a local index through dataContext, and the review is read under the adapter's lock.
 * Reviews without an activity ID are ignored.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.Review;

public final class ReviewClickListener extends SingleClickListener {
    public final ReviewAdapter adapter;
    public final ReviewAdapter.ReviewViewHolder holder;

    public ReviewClickListener(ReviewAdapter adapter, ReviewAdapter.ReviewViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View view) {
        Review review;
        int n = adapter.dataContext.getLocalPosition(holder.getAdapterPosition());
        synchronized (adapter) {
            review = (Review)adapter.reviews.get(n);
        }
        if (review.getActivityId() == null) return;

        Intent intent = new Intent(view.getContext(), CommentFeedActivity.class);
        intent.putExtra("activity_id", review.getActivityId());
        // Started for a result from the adapter's activity, so the outcome comes back there with
        // request code 2004.
        adapter.activity.startActivityForResult(intent, 2004);
    }
}
