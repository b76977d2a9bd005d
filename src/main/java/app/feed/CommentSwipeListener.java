/*
 * Swipe listener bound to one comment, which records an APP_CONTENT_REPORT analytics event with
 * the Swipe action and the comment id each time the swipe layout finishes opening; the other
 * callbacks are empty but required by the interface.
 */
package app.feed;

import com.daimajia.swipe.SwipeLayout;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.restmanager.jsonModels.CommentBasic;

import app.analytics.AnalyticsTracker;

public final class CommentSwipeListener implements SwipeLayout.SwipeListener {

    public final CommentBasic comment;

    @Override
    public final void onStartOpen(SwipeLayout layout) {
    }

    public CommentSwipeListener(CommentBasic comment) {

        this.comment = comment;
    }

    @Override
    public final void onOpen(SwipeLayout layout) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_CONTENT_REPORT, "Action", "Swipe", "Entity", UGCReportObjectType.COMMENT.getEntityNameForTracking(), "ID", comment.id);
    }

    @Override
    public final void onStartClose(SwipeLayout layout) {

    }

    @Override
    public final void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
    }

    @Override
    public final void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }

    @Override
    public final void onClose(SwipeLayout layout) {
    }
}
