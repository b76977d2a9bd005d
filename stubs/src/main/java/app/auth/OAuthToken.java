package app.auth;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the access token the chat transport signs its requests with; the stand-in holds none.
 */
public final class OAuthToken {
    public final String value;

    public OAuthToken(String value) {
        this.value = value;
    }
}
