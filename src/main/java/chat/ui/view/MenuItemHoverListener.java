/*
 * Highlights a menu button while a pointer hovers over it and removes the highlight on exit or
 * cancel. It passes the menu's current enabled flag, so a disabled menu stays dimmed and
 * unclickable.
 */
package chat.ui.view;

import android.view.MotionEvent;
import android.view.View;

import chat.ui.model.ChatMenu;

public final class MenuItemHoverListener implements View.OnHoverListener {
    public final ChatMenuViewHolder holder;
    public final ChatMenu menu;

    public MenuItemHoverListener(ChatMenuViewHolder holder, ChatMenu menu) {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public final boolean onHover(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                holder.styleItem(v, true, menu.enabled);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_HOVER_EXIT:
                holder.styleItem(v, false, menu.enabled);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false;
    }
}
