package eh;

import chat.session.EndReason;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat core's main controller: a chat request can't reach a server, so starting a session tells the listeners no agent is available and ends it.
 */
public final class g_2 {
    public final ck.d_2 a;
    public final eh.d_2 b;
    public final eh.c_2 c;
    public final eh.e_2 d;
    public final eh.f_2 f;
    public final xg.a_2 g;

    public g_2(ck.d_2 connection, eh.d_2 sessionController, eh.c_2 sessionFactory, eh.e_2 endController,
            eh.f_2 chatController, xg.a_2 agentProvider) {
        this.a = connection;
        this.b = sessionController;
        this.c = sessionFactory;
        this.d = endController;
        this.f = chatController;
        this.g = agentProvider;
    }

    /**
     * Starts a chat session: no agent can be reached, so it ends at once.
     */
    public final void a() {
        g.a();
        e(EndReason.NoAgentsAvailable);
    }

    /**
     * Ends the chat session for the given reason.
     */
    public final void e(EndReason reason) {
        d.a(reason);
    }
}
