/*
 * Builds a grouped adapter for one activity item: a header presenter chosen by the item's object
 * type, then a likes section, then a comment feed, added in that order with addAdapter. The header
 * is set to show its title and to hide and disable stats, and its feed callbacks go to the given
 * DismissCallback. An object type that none of the cases handle logs a warning and leaves out the
 * header, so only likes and comments are shown.
 */
package app.ui;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import adapter.AdapterGroup;

import app.callbacks.DismissCallback;
import app.cards.DateStyle;
import app.feed.ActivityFeedAdapter;
import app.feed.CommentFeedAdapter;
import app.feed.LikesAdapter;
import app.feed.StoryAdapter;
import app.feed.TopStoriesAdapter;
import app.feed.UserRatedAdapter;
import app.feed.WebContentAdapter;
import util.SqlBuilder;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.views.PicassoHelper;

public final class CommentAdapterHolder extends AdapterGroup {

    /**
     * The three sections are kept as fields so callers can reach them directly; primaryPresenter
     * is null when the object type had no header.
     */
    public final CommentFeedAdapter adapter;
    public final LikesAdapter infoPresenter;
    public final ActivityFeedAdapter primaryPresenter;

    public CommentAdapterHolder(FragmentActivity fragmentActivity, ActivityItem activityItem, DismissCallback dismissCallback, CommentFeedAdapter.CommentFeedHost commentFeedHost, boolean showAllRatings) {
        super();
        // FULL is passed only to the user_vintage and story headers; the other two header
        // constructors take no date style.
        DateStyle mode = DateStyle.FULL;
        // One instance is shared as the actions handler of the user_vintage and story headers; the
        // other headers keep whatever actions they start with.
        NoOpCallback noOpCallback = new NoOpCallback();
        ActivityFeedAdapter activityFeedAdapter;
        // showAllRatings reaches only the user_vintage adapter.
        switch (activityItem.object_type) {
            case user_vintage: {
                UserRatedAdapter userRatedAdapter = new UserRatedAdapter(this, fragmentActivity, mode);
                activityFeedAdapter = userRatedAdapter;
                userRatedAdapter.actions = noOpCallback;
                userRatedAdapter.showAllRatings = showAllRatings;
                break;
            }
            case topStories:
                activityFeedAdapter = new TopStoriesAdapter(fragmentActivity, this);
                break;
            case story:
                // The activity is cast to PicassoHelper.BlurCallback, so a story item needs an
                // activity that implements it, or a ClassCastException is thrown here.
                activityFeedAdapter = new StoryAdapter(this, fragmentActivity, (PicassoHelper.BlurCallback) fragmentActivity, mode);
                activityFeedAdapter.actions = noOpCallback;
                break;
            case web_content:
                activityFeedAdapter = new WebContentAdapter(fragmentActivity, this);
                break;
            default:
                Log.w("l", SqlBuilder.newBuilder("Unhandled type...: ").append(activityItem.object_type).toString());
                activityFeedAdapter = null;
                break;
        }
        this.primaryPresenter = activityFeedAdapter;
        // Header settings are applied only after the switch, so every header type gets the same
        // title, callback and stats settings.
        if (activityFeedAdapter != null) {
            activityFeedAdapter.showTitle = true;
            activityFeedAdapter.feedCallbacks = dismissCallback;
            activityFeedAdapter.statsHidden = true;
            activityFeedAdapter.statsDisabled = true;
            addAdapter(activityFeedAdapter);
        }
        // Likes and comments are added whatever the object type, always after any header.
        LikesAdapter likesAdapter = new LikesAdapter(this, fragmentActivity, activityItem);
        this.infoPresenter = likesAdapter;
        addAdapter(likesAdapter);
        CommentFeedAdapter commentFeedAdapter = new CommentFeedAdapter(this, fragmentActivity, activityItem, commentFeedHost);
        this.adapter = commentFeedAdapter;
        commentFeedAdapter.showTitle = true;
        addAdapter(commentFeedAdapter);
    }
}
