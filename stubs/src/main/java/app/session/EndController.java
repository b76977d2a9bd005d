package app.session;

import agent.AgentInfo;
import app.agent.AgentStatus;
import app.chat.session.SessionEventDispatcher;
import app.chat.session.SessionListener;
import app.chat.state.SessionEvent;
import app.chat.state.SessionPhase;
import app.tasks3.Task;
import chat.session.EndReason;
import events.Event;
import logging.Logger;
import logging.LoggerFactory;
import retry.RequestExecutor;
import statemachine.StateMachine;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the controller that ends a chat session. It keeps the end reason; an error ends
 * the session as "no agents available" (no agent can be reached without a server). Once the
 * listeners have heard of the end, or the end request has settled, the session is deleted.
 */
public final class EndController implements Task.CompleteListener, Task.FailureListener {
    public static final Logger log = LoggerFactory.getLogger(EndController.class, null);

    public final SessionEventDispatcher dispatcher;
    public final RequestExecutor requestExecutor;
    public final StateMachine<SessionPhase, SessionEvent> stateMachine;
    public final SessionListener sessionListener;
    public EndReason reason = EndReason.Unknown;
    public Event event;

    public EndController(SessionEventDispatcher dispatcher, RequestExecutor requestExecutor,
            StateMachine<SessionPhase, SessionEvent> stateMachine) {
        this.dispatcher = dispatcher;
        this.requestExecutor = requestExecutor;
        this.stateMachine = stateMachine;
        this.sessionListener = new EndListener();
    }

    /**
     * Ends the session for the given reason.
     */
    public final void end(EndReason reason) {
        this.reason = reason;
        stateMachine.currentState = SessionPhase.EndingSession;
        stateMachine.process();
    }

    public final void onError(Throwable error) {
        log.logFormatted(4, "Chat session failed: {}", new Object[]{error});
        reason = EndReason.NoAgentsAvailable;
    }

    @Override
    public final void onComplete(Task<?> task) {
        deleted();
    }

    @Override
    public final void onFailure(Throwable error) {
        deleted();
    }

    private void deleted() {
        stateMachine.trigger(SessionEvent.SessionDeleted, true);
        stateMachine.process();
    }

    /**
     * Tells the dispatcher's session listeners that the chat ended, then deletes the session.
     */
    private final class EndListener implements SessionListener {
        @Override
        public void onChatEnded() {
            dispatcher.onChatEnded();
            deleted();
        }

        @Override
        public void onAgentEvent(AgentInfo agentInfo) {
            dispatcher.onAgentEvent(agentInfo);
        }

        @Override
        public void onAgentStatus(AgentStatus agentStatus) {
            dispatcher.onAgentStatus(agentStatus);
        }

        @Override
        public void onTextMessage(String text) {
            dispatcher.onTextMessage(text);
        }

        @Override
        public void onTypingEvent(AgentInfo agentInfo) {
            dispatcher.onTypingEvent(agentInfo);
        }

        @Override
        public void onFileNotice(String notice) {
            dispatcher.onFileNotice(notice);
        }

        @Override
        public void onAvailabilityChanged(boolean available) {
            dispatcher.onAvailabilityChanged(available);
        }
    }
}
