/*
 * Handles the server's reply to editing an existing comment. On success it clears the screen's
 * pending edit and its input box. It then swaps the returned comment into the adapter's list at
 * the position whose id matches. Failure statuses go to the screen's error display.
 */
package app.listeners;

import app.feed.CommentFeedAdapter;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;

public final class CommentUpdateCallback implements retrofit2.Callback<CommentBasic> {
    public final CommentFeedActivity activity;

    public CommentUpdateCallback(CommentFeedActivity commentFeedActivity) {
        this.activity = commentFeedActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<CommentBasic> apiCall, Throwable throwable) {
    }

    @Override
    public final void onResponse(retrofit2.Call<CommentBasic> apiCall, retrofit2.Response<CommentBasic> apiResponse) {
        if (apiResponse.isSuccessful()) {
            // Cleared before the lookup, so edit mode ends even when no matching row is found
            // below.
            this.activity.pendingComment = null;
            CommentBasic commentBasic = apiResponse.body();
            this.activity.commentEditText.setText("");
            if (this.activity.adapterHolder != null) {
                CommentFeedAdapter commentFeedAdapter = this.activity.adapterHolder.adapter;
                int itemCount = commentFeedAdapter.getCount();
                // Replace the edited comment in place
                for (int i = 0; i < itemCount; i++) {
                    if (((CommentBasic) commentFeedAdapter.comments.get(i)).id == commentBasic.id) {
                        commentFeedAdapter.comments.set(i, commentBasic);
                        commentFeedAdapter.setPriority(i);
                        return;
                    }
                }
                return;
            }
            return;
        }
        CommentFeedActivity.showError(this.activity, apiResponse);
        new Throwable(apiResponse.message());
    }
}
