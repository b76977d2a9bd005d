/*
 * Failure listener for the verification task that SessionStateHandler starts. It reports the error
 * to the end controller, then sends the session state machine back to its default state.
 */
package app.chat.session;

import app.chat.state.SessionPhase;
import app.chat.state.SessionEvent;
import app.tasks3.Task;
import statemachine.StateMachine;

public final class ErrorCallback implements Task.FailureListener {
    public final SessionStateHandler handler;

    public ErrorCallback(SessionStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(Throwable error) {
        handler.endController.onError(error);
        StateMachine<SessionPhase, SessionEvent> stateMachine = handler.stateMachine;
        // Assigning currentState directly bypasses trigger. The default is EndingSession, which is
        // set in the SessionStateHandler constructor.
        stateMachine.currentState = stateMachine.defaultState;
        stateMachine.process();
    }
}
