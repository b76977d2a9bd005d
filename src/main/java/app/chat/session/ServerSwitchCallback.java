/*
 * Complete listener added to the verification task in SessionStateHandler. On completion it fires
 * ServerSwitchChecked on the session state machine and then calls process, the same
 * trigger-then-process pair used across this package.
 */
package app.chat.session;

import app.chat.state.SessionEvent;
import app.chat.state.SessionPhase;
import app.tasks3.Task;
import statemachine.StateMachine;

public final class ServerSwitchCallback implements Task.CompleteListener {
    public final SessionStateHandler handler;

    public ServerSwitchCallback(SessionStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onComplete(Task<?> t) {
        StateMachine<SessionPhase, SessionEvent> stateMachine = handler.stateMachine;
        stateMachine.trigger(SessionEvent.ServerSwitchChecked, true);
        stateMachine.process();
    }
}
