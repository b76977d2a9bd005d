package eh;

import com.salesforce.android.chat.core.ChatConfiguration;

import app.chat.state.SessionEvent;
import app.chat.state.SessionPhase;
import statemachine.StateMachine;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the controller that sets up the chat server session; it holds what it was built with.
 */
public final class d_2 {
    public final ChatConfiguration a;
    public final ck.d_2 b;
    public final ek.b_2 c;
    public final StateMachine<SessionPhase, SessionEvent> e;
    public final dh.b_2 g;

    public d_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.e = builder.e;
        this.g = builder.g;
    }

    public static final class a_2 {
        public ChatConfiguration a;
        public ck.d_2 b;
        public ek.b_2 c;
        public ck.b_2 d;
        public StateMachine<SessionPhase, SessionEvent> e;
        public gh.h_2 f;
        public dh.b_2 g;
        public kh.c_2 h;
    }
}
