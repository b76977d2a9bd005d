package eh;

import chat.session.EndReason;
import statemachine.StateListener;

import app.chat.state.SessionEvent;
import app.chat.state.SessionPhase;
import statemachine.StateMachine;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the controller that ends a chat session: it records the reason, takes the session to its end and tells the listeners of each phase and of the end.
 */
public final class e_2 {
    public final ck.d_2 a;
    public final StateMachine<SessionPhase, SessionEvent> b;
    public final dh.b_2 c;
    public final ek.b_2 d;
    public EndReason e;

    public e_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        if (b != null) {
            b.stateListeners.add(new StateListener<SessionPhase, SessionEvent>() {
                @Override
                public void onStateChanged(SessionPhase newState, SessionPhase oldState) {
                    for (dh.a_2 listener : c.a) {
                        listener.e(newState, oldState);
                    }
                    if (newState == SessionPhase.Ended) {
                        ch.f_2 reason = new ch.f_2(e);
                        for (dh.a_2 listener : c.a) {
                            listener.n(reason);
                        }
                    }
                }

                @Override
                public void onTimeout(SessionEvent event) {
                    a(EndReason.RendaVanTimeout);
                }
            });
        }
    }

    /**
     * Ends the session for the given reason; the first reason given stays.
     */
    public final void a(EndReason reason) {
        if (e == null) {
            e = reason;
        }
        b.currentState = SessionPhase.EndingSession;
        b.trigger(SessionEvent.SessionDeleted, true);
        b.process();
    }

    public static final class a_2 {
        public ck.d_2 a;
        public StateMachine<SessionPhase, SessionEvent> b;
        public dh.b_2 c;
        public ek.b_2 d;
        public gh.h_2 e;
    }
}
