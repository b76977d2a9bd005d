package app.chat.session;

import android.content.Context;

import com.salesforce.android.chat.core.ChatConfiguration;

import app.chat.manager.ChatSessionManager;
import app.chat.state.SessionEvent;
import app.chat.state.SessionPhase;
import statemachine.StateMachine;
import app.chatbot.ChatBotManager;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat core's component: its listener lists, its main controller and the managers of the chat and of the chat bot.
 */
public final class g_2 {
    public final Context a;
    public final ChatConfiguration b;
    public final dh.b_2 c;
    public final eh.g_2 e;
    public final ChatSessionManager f = new ChatSessionManager();
    public final ChatBotManager h = new ChatBotManager();

    public g_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.e;
        this.e = builder.m;
    }

    public static final class a_2 {
        public Context a;
        public ChatConfiguration b;
        public ck.d_2 c;
        public StateMachine<SessionPhase, SessionEvent> d;
        public dh.b_2 e;
        public ck.b_2 f;
        public ck.a_2 g;
        public ek.b_2 h;
        public eh.d_2 i;
        public eh.c_2 j;
        public xg.a_2 k;
        public eh.e_2 l;
        public eh.g_2 m;
        public eh.f_2 n;
        public vg.a_2 o;
    }
}
