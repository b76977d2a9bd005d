package api;

/**
 * Keeps the chat service's session token, shared by the HTTP client and the API service so both
 * send the same session.
 */
public final class SessionStore {

    public volatile String sessionToken;
}
