/*
 * Handles a long press on another user's comment by recording an APP_CONTENT_REPORT analytics
 * event with the Long-press action and the comment id, then attaching a MenuItemClickHandler to
 * the popup built during the bind and showing it.
 */
package app.feed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.soltator.databasemanager.othermodels.UGCReportObjectType;
import com.soltator.restmanager.jsonModels.CommentBasic;

import app.analytics.AnalyticsTracker;
import handlers.MenuItemClickHandler;

public final class CommentLongPressListener implements View.OnLongClickListener {

    public final CommentFeedAdapter adapter;
    public final CommentBasic comment;
    public final PopupMenu popupMenu;
    /**
     * Holds the row's CommentViewHolder despite its name; it is passed on to the menu handler.
     */
    public final CommentFeedAdapter.CommentViewHolder callbacks;

    public CommentLongPressListener(CommentFeedAdapter adapter, CommentBasic comment, PopupMenu popupMenu, CommentFeedAdapter.CommentViewHolder callbacks) {

        this.adapter = adapter;
        this.comment = comment;
        this.popupMenu = popupMenu;
        this.callbacks = callbacks;
    }

    @Override
    public final boolean onLongClick(View view) {
        CommentFeedAdapter adapter = this.adapter;
        CommentBasic comment = this.comment;
        PopupMenu popupMenu = this.popupMenu;
        CommentFeedAdapter.CommentViewHolder holder = this.callbacks;
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_CONTENT_REPORT,
                "Action", "Long-press",
                "Entity", UGCReportObjectType.COMMENT.getEntityNameForTracking(),
                "ID", comment.id);
        // The item handler is attached at press time, tying the menu to this comment and holder.
        popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(4, adapter, comment, holder));
        popupMenu.show();
        // Returning true consumes the long press.
        return true;
    }
}
