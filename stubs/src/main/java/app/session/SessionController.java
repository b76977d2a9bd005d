package app.session;

import app.chat.ChatConfig;
import app.chat.state.SessionEvent;
import app.chat.state.SessionPhase;
import app.session.state.SessionStateHolder;
import events.Event;
import logging.Logger;
import logging.LoggerFactory;
import messaging.registry.ContentTypeRegistry;
import retry.RequestExecutor;
import statemachine.StateMachine;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the controller that sets up the chat server session: content types, the session's
 * own state machine and the start event (null until a server answers, which never happens here).
 */
public final class SessionController {
    public static final Logger log = LoggerFactory.getLogger(SessionController.class, null);

    public final ContentTypeRegistry registry;
    public final StateMachine<SessionPhase, SessionEvent> stateMachine;
    public final SessionStateHolder sessionStateHolder;
    public final RequestExecutor requestExecutor;
    public final ChatConfig chatConfig;
    public Event startEvent;

    public SessionController(ContentTypeRegistry registry, StateMachine<SessionPhase, SessionEvent> stateMachine,
            SessionStateHolder sessionStateHolder, RequestExecutor requestExecutor, ChatConfig chatConfig) {
        this.registry = registry;
        this.stateMachine = stateMachine;
        this.sessionStateHolder = sessionStateHolder;
        this.requestExecutor = requestExecutor;
        this.chatConfig = chatConfig;
    }
}
