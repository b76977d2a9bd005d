/*
 * Keeps the comment row it was built for and forwards each chosen menu item to the matching button
 * of that row; of the four values it keeps, only the row is read when an item is clicked.
 */
package handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.feed.CommentFeedAdapter;

/**
 * Answers the comment long-press menu. Items 1 to 4 (reply, copy text, delete, report) do what the
 * matching button of the comment row does.
 */
public final class MenuItemClickHandler implements PopupMenu.OnMenuItemClickListener {

    public final int kind;
    public final Object adapter;
    public final Object item;
    public final Object holder;

    public MenuItemClickHandler(int kind, Object adapter, Object item, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The row must be a CommentFeedAdapter.CommentViewHolder, or the cast throws
        // ClassCastException on the first click.
        CommentFeedAdapter.CommentViewHolder row = (CommentFeedAdapter.CommentViewHolder) holder;
        // The menu item's result is the button's performClick result, true only when that button
        // has a click listener; any id other than 1 to 4 returns false, leaving the item
        // unhandled.
        switch (menuItem.getItemId()) {
            case 1:
                return row.replyButton.performClick();
            case 2:
                return row.copyTextButton.performClick();
            case 3:
                return row.deleteButton.performClick();
            case 4:
                return row.reportButton.performClick();
            default:
                return false;
        }
    }
}
