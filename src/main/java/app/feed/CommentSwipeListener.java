package app.feed;

import com.daimajia.swipe.SwipeLayout;
import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.restmanager.jsonModels.CommentBasic;

import app.analytics.AnalyticsTracker;

public final class CommentSwipeListener implements SwipeLayout.k_2 {

    public final CommentBasic comment;

    @Override
    public final void a() {
    }

    public CommentSwipeListener(CommentBasic comment) {

        this.comment = comment;
    }

    @Override
    public final void b() {
        // Every swipe open is tracked as a content report event with the comment id; the other
        // callbacks do nothing.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_CONTENT_REPORT, "Action", "Swipe", "Entity", UGCReportObjectType.COMMENT.getEntityNameForTracking(), "ID", comment.id);
    }

    @Override
    public final void c() {

    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void onClose() {
    }
}
