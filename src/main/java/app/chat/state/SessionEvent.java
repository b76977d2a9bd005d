package app.chat.state;

import statemachine.Timeoutable;

/**
 * What must happen for a chat session to leave its current phase. None carries a timeout of its
 * own, so no phase ends for lack of time.
 */
public enum SessionEvent implements Timeoutable {
    ServerSwitchChecked,
    SessionInitialized,
    SessionCreated,
    ChatRequested,
    AgentJoined,
    SessionDeleted;

    @Override
    public Integer getTimeout() {
        return null;
    }
}
