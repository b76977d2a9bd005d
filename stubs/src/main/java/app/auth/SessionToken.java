package app.auth;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the token of one chat server session: the pod it was made for and its sequence.
 */
public final class SessionToken {
    public final String pod;
    public final int sequence;

    public SessionToken(String pod, int sequence) {
        this.pod = pod;
        this.sequence = sequence;
    }
}
