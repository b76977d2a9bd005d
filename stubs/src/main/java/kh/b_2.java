package kh;

import java.util.Date;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for an agent's chat message: agent name (a), text (b) and time sent (d).
 */
public final class b_2 {
    public final String a;
    public final String b;
    public final Date d;

    public b_2(String agentName, String text, Date timestamp) {
        this.a = agentName;
        this.b = text;
        this.d = timestamp;
    }
}
