/*
 * Handles one page of a paged comment request for CommentFeedActivity. A successful non-empty page
 * is appended to the adapter's comments, each new commenter id is recorded, the adapter refreshes,
 * and the activity's offset advances by one page size. An empty page or an error response marks
 * the feed as ended. Every path hides the progress bar and calls onLoadFinished.
 */
package app.listeners;

import app.ui.CommentAdapterHolder;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.jsonModels.CommentBasic;
import app.feed.CommentFeedAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public final class CommentFeedCallback implements retrofit2.Callback<CommentBasic[]> {
    public final CommentFeedActivity activity;

    public CommentFeedCallback(final CommentFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final retrofit2.Call<CommentBasic []> call, final Throwable t) {
        this.activity.progressBar.hide();
        CommentFeedActivity.onLoadFinished(this.activity);
    }

    @Override
    public void onResponse(final retrofit2.Call<CommentBasic []> call, final retrofit2.Response<CommentBasic []> response) {
        this.activity.progressBar.hide();
        if (response.isSuccessful()){
            // A null or zero-length body means there are no more comments, and the offset is left
            // unchanged.
            if (response.body() == null || response.body().length <= 0){
                this.activity.endReached = true;
            } else {
                final ArrayList<CommentBasic> commentBasicsList = new ArrayList<>(Arrays.asList(response.body()));
                CommentAdapterHolder commentAdapterHolder = this.activity.adapterHolder;
                // With no adapter holder the page is not shown, but the offset below still
                // advances past it.
                if (commentAdapterHolder != null) {
                    CommentFeedAdapter adapter = commentAdapterHolder.adapter;
                    adapter.comments.addAll(commentBasicsList);
                    // remember each commenter only once
                    for (CommentBasic comment : commentBasicsList) {
                        User user = comment.user;
                        if (user != null && !adapter.userIds.contains(user.getId())) {
                            adapter.userIds.add(comment.user.getId());
                        }
                    }
                    commentAdapterHolder.adapter.refresh();
                }
                // Example: with offset 0 and a page size of 20, the next request starts at 20.
                this.activity.pageOffset += this.activity.pageSize;
            }
        } else {
			// An error response goes through onFailure, which hides the bar and runs the
			// load-finished handling; the feed is then marked as ended.
			onFailure(call, new Throwable(""));
            this.activity.endReached = true;
        }
        CommentFeedActivity.onLoadFinished(this.activity);
    }
}
