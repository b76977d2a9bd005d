/*
 * Drives the in-session minimized chat view. It keeps the agent info, a minimized flag and a
 * foreground flag, and forwards pulsing, unread-count and agent changes to the view when one is
 * bound. attach reads the agent info from session state and registers for foreground changes, and
 * detach unregisters, so the two calls are paired. Foreground callbacks only set the attached
 * flag. Builder.build needs withSession to have supplied a non-null session.
 */
package app.chat;

import agent.AgentInfo;

import com.salesforce.android.chat.ui.R;

import java.util.regex.Pattern;

import app.lifecycle.ForegroundTracker;

import chat.minimized.InSessionView;

import presenter.Model;
import presenter.PresenterFactory;

import session.ChatSession;

import util.Checks;

public final class MinimizedChatPresenter implements ChatPresenter, ForegroundTracker.StateListener {

    public final ChatSession session;
    public InSessionView view;
    public AgentInfo config;
    public boolean minimized;

    public boolean attached;

    public MinimizedChatPresenter(Builder builder) {
        this.session = builder.session;
        // Starts not minimized until setMinimized says otherwise.
        this.minimized = false;
    }

    @Override
    public final void attach() {
        config = session.state.agentInfo;
        session.foregroundTracker.listeners.add(this);
    }

    @Override
    public final void detach() {
        session.foregroundTracker.listeners.remove(this);

    }

    @Override
    public final void setMinimized(boolean isMinimizedPending) {
        this.minimized = isMinimizedPending;
        if (view != null) {
            view.setPulsing(isMinimizedPending);
        }
    }

    @Override
    public final void setUnreadCount(final int unreadCount) {
        final boolean curtainOpen = attached || view != null;
        // The update goes through only when a view is bound; a non-null view also makes
        // curtainOpen true, so the foreground flag alone never lets it pass.
        if (!curtainOpen || view == null) {
            return;
        }
        // Counts of zero or less leave the view unchanged, including any badge already shown.
        if (unreadCount > 0) {
            final Integer count = unreadCount;
            view.unreadCount = count;
            // Android picks the plural form from count and fills it with the count and the view's
            // name text; the result becomes the accessibility description.
            final String description = view.counterText.getResources().getQuantityString(
                    R.plurals.chat_minimized_unread_message_count, count, count, view.nameText.getText());
            // Counts up to MAX_BADGE_COUNT show as digits, and larger ones show the fixed text 9+.
            view.counterText.setText(
                    view.unreadCount <= InSessionView.MAX_BADGE_COUNT ? view.unreadCount.toString() : "9+");
            view.view.setContentDescription(description);
            view.updateIndicatorVisibility();
        }
    }

    /* StateListener */

    @Override
    public final void onForegroundChanged(boolean currently) {
        // Set only by the foreground tracker, so it stays false until the first callback.
        attached = currently;
    }

    @Override
    public final void setConfig(AgentInfo agent) {
        config = agent;
        if (view != null) {
            view.bindAgent(agent);
        }
    }

    public static final class Builder implements PresenterFactory {

        public ChatSession session;

        @Override
        public final int getKey() {
            // Fixed factory key 4, distinct from the other builders shown.
            return 4;
        }

        @Override
        public final PresenterFactory withSession(ChatSession session) {
            this.session = session;
            return this;
        }

        @Override
        public final Model build() {
            // fails without a session
            ChatSession session = this.session;
            Pattern pattern = Checks.PATTERN;
            session.getClass();
            return new MinimizedChatPresenter(this);
        }
    }
}
