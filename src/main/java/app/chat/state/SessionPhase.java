package app.chat.state;

import statemachine.TimedStates;

/**
 * The phases of a chat session, in order; SessionStateHandler keys its work on the ordinal, so
 * the order must stay. Each phase names the event that moves the session on.
 */
public enum SessionPhase implements TimedStates<SessionEvent> {
    Ready(),
    Verification(SessionEvent.ServerSwitchChecked),
    Initializing(SessionEvent.SessionInitialized),
    CreatingSession(SessionEvent.SessionCreated),
    RequestingChat(SessionEvent.ChatRequested),
    InQueue(SessionEvent.AgentJoined),
    Connected(),
    EndingSession(SessionEvent.SessionDeleted),
    Ended();

    private final SessionEvent[] events;

    SessionPhase(SessionEvent... events) {
        this.events = events;
    }

    @Override
    public SessionEvent[] getStates() {
        return events;
    }
}
