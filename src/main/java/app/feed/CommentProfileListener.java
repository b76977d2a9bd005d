/*
 * Click handler for a comment chosen by action code: 0, set on the avatar of another user's
 * comment, opens the author's profile, while any other value, set on the delete button, asks the
 * host CommentFeedActivity to delete the comment.
 */
package app.feed;

import android.view.View;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;

public final class CommentProfileListener implements View.OnClickListener {

    public final int action;
    public final CommentFeedAdapter holder;
    public final CommentBasic comment;

    public CommentProfileListener(CommentFeedAdapter holder, CommentBasic comment, int action) {
        this.action = action;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Open profile
            case 0: {
                ActivityFeedAdapter adapter = this.holder;
                CommentBasic comment = this.comment;
                ActivityFeedAdapter.openUserProfile(adapter.activity, comment.user.getId());
                break;
            }
            // Delete comment
            default: {
                // The host must be a CommentFeedActivity, or the cast below throws.
                CommentFeedAdapter adapter = this.holder;
                CommentBasic comment = this.comment;
                ((CommentFeedActivity) adapter.host).deleteComment(comment);
                break;
            }
        }
    }
}
