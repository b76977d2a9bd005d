/*
 * Implements FeedActions without adding anything; CommentAdapterHolder sets it as the actions
 * handler of its headers.
 */
package app.ui;

import app.feed.ActivityFeedAdapter;

public final class NoOpCallback implements ActivityFeedAdapter.FeedActions {
}
