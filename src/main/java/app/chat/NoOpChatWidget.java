/*
 * A chat presenter whose lifecycle and update methods all have empty bodies, so every
 * ChatPresenter call on it has no effect. Its Builder still requires a non-null session from
 * withSession before build, although the session is never handed to the widget.
 */
package app.chat;

import agent.AgentInfo;

import java.util.regex.Pattern;

import presenter.Model;
import presenter.PresenterFactory;

import session.ChatSession;

import util.Checks;

public final class NoOpChatWidget implements ChatPresenter {

    @Override
    public final void attach() {
    }

    @Override
    public final void detach() {
    }

    @Override
    public final void setMinimized(boolean isMinimizedPending) {
    }

    @Override
    public final void setUnreadCount(int unreadCount) {
    }

    @Override
    public final void setConfig(AgentInfo agent) {

    }

    public static final class Builder implements PresenterFactory {

        public ChatSession session;

        @Override
        public final int getKey() {
            // Fixed factory key 5, distinct from the other builders shown.
            return 5;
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
            // The session was only checked; the widget keeps no state.
            return new NoOpChatWidget();
        }
    }
}
