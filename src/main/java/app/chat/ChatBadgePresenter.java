/*
 * Tracks a queued chat's position for a badge view. attach seeds the position from the session
 * state, and both position callbacks overwrite it and push it to the bound view when one is set.
 * The nested Builder carries the session into the constructor, and its build throws unless
 * withSession was given a non-null session. The minimize, unread-count and agent setters have
 * empty bodies here.
 */
package app.chat;

import agent.AgentInfo;

import java.util.regex.Pattern;

import chat.minimized.QueuedView;

import presenter.Model;
import presenter.PresenterFactory;

import queue.PositionListener;

import session.ChatSession;

import util.Checks;

/**
 * Presenter of a chat that waits in the queue; it tracks the queue position.
 */
public final class ChatBadgePresenter implements ChatPresenter, PositionListener {

    public final ChatSession session;
    /**
     * Last known queue position, -1 until attach or a position callback sets it.
     */
    public int index = -1;
    public QueuedView view;

    public ChatBadgePresenter(Builder builder) {
        this.session = builder.session;
    }

    /* PositionListener */

    @Override
    public final void onPositionChanged(int newPosition) {
        // The position is stored even when no view is bound, so the field always holds the latest
        // value.
        index = newPosition;
        if (view != null) {
            // Dereferencing the configuration makes a null configuration throw
            // NullPointerException before the view changes.
            session.configuration.getClass();
            view.setPosition(index);
        }
    }

    @Override
    public final void onPositionUpdated(final int previousPosition, final int newPosition) {
        // Behaves like onPositionChanged; the previous position is not used.
        index = newPosition;
        if (view != null) {
            session.configuration.getClass();
            view.setPosition(index);
        }
    }

    /* ********************************************************************************************
     * Model overrides
     */

    @Override
    public final void attach() {
        // Reads the position straight from session state and does not touch the view.
        index = session.state.queuePosition;
    }

    @Override
    public final void detach() {

    }

    /* ********************************************************************************************
     * ChatPresenter overrides
     */

    @Override
    public final void setMinimized(boolean isMinimizedPending) {

    }

    @Override
    public final void setUnreadCount(int unreadCount) {

    }

    @Override
    public final void setConfig(AgentInfo agent) {

    }

    /* ********************************************************************************************
     * Builder
     */

    public static final class Builder implements PresenterFactory {

        public ChatSession session;

        @Override
        public final int getKey() {
            // Fixed factory key 3; the four builders shown return 2, 3, 4 and 5, one each.
            return 3;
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
            // The builder itself is passed so the constructor can copy its session.
            return new ChatBadgePresenter(this);
        }
    }
}
