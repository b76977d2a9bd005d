/*
 * Handles a tap on a chat menu item. It disables the menu and refreshes it in the feed, then adds
 * a MenuSelection holding the visitor name, label and time. It then sends the selection through
 * the session's client, with handlers attached for success and completion. The callback is cleared
 * after the first handled tap, so later taps only keep the menu disabled.
 */
package chat.ui.view;

import android.view.View;

import app.tasks3.Task;
import app.tasks3.TaskImpl;
import chat.core.SessionInfo;
import chat.errors.ChatUnavailableException;
import chat.session.IndexedLabel;
import chat.ui.model.ChatMenu;
import chat.ui.model.MenuSelection;
import chat.ui.presenter.ChatSession;
import chat.ui.presenter.MenuCallback;
import chat.ui.presenter.SelectionCompleteHandler;
import chat.ui.presenter.SelectionResultHandler;
import chat.ui.requests.RequestHolder;

import java.util.Date;

public final class MenuItemClickListener implements View.OnClickListener {
    public final ChatMenu menu;
    public final IndexedLabel item;

    public MenuItemClickListener(ChatMenu menu, IndexedLabel item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The menu is disabled before the feed update, so the redrawn menu already shows as
        // disabled.
        menu.enabled = false;
        ChatMenu.Callback callback = menu.callback;
        if (callback != null) {
            // The cast requires the callback to be a MenuCallback; any other type throws
            // ClassCastException.
            MenuCallback menuCallback = (MenuCallback) callback;
            menuCallback.session.messageFeed.update(menu);
            ChatSession session = menuCallback.session;
            SessionInfo sessionInfo = session.sessionInfo;
            // Without session info, no selection is added or sent, but the callback is still
            // cleared below.
            if (sessionInfo != null) {
                MenuSelection selection = new MenuSelection(sessionInfo.visitorName, item.getLabel(), new Date());
                session.messageFeed.add(selection);
                RequestHolder requests = session.requests;
                Task task;
                // Without a client the selection fails right away.
                if (requests.client == null) {
                    // A failed task still reaches the completion handler, so cleanup runs even
                    // without a client.
                    task = TaskImpl.forException(new ChatUnavailableException());
                } else {
                    task = requests.client.selectWindowMenuItem(item);
                }
                task.addSuccessListener(new SelectionResultHandler(session, selection))
                        .addCompleteListener(new SelectionCompleteHandler(session, menu, selection));
            }
            // With the callback gone, later clicks skip everything after disabling the menu.
            menu.callback = null;
        }
    }
}
