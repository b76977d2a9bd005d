package ch;

import chat.session.EndReason;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the reason a chat session ended as the client core reports it (a); its b_2 is the chat controller's message sequence counter.
 */
public final class f_2 {
    public final EndReason a;

    public f_2(EndReason reason) {
        this.a = reason;
    }

    /**
     * Numbers the chat controller's messages in order.
     */
    public static final class b_2 {
        public int a;

        public final int a() {
            return ++a;
        }
    }
}
