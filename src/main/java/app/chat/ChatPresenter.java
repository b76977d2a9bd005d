package app.chat;

import agent.AgentInfo;

import chat.minimized.MinimizedView;

import presenter.Model;

/**
 * Shared contract of the various chat presentation styles, each bound to a MinimizedView.
 */
public interface ChatPresenter extends Model<MinimizedView> {

    /**
     * Stores the pending minimized state; implementations may ignore it.
     */
    void setMinimized(boolean isMinimizedPending);

    void setUnreadCount(int unreadCount);

    void setConfig(AgentInfo agent);
}
