package app.auth;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the chat transport's request builder: it only gathers the tokens, the expected
 * answer type and the service address of one request.
 */
public final class RequestFactory {
    public final OAuthToken oauthToken;
    public final SessionToken sessionToken;
    public final Class<?> responseType;
    public final String serviceUrl;

    private RequestFactory(OAuthToken oauthToken, SessionToken sessionToken, Class<?> responseType, String serviceUrl) {
        this.oauthToken = oauthToken;
        this.sessionToken = sessionToken;
        this.responseType = responseType;
        this.serviceUrl = serviceUrl;
    }

    public static RequestFactory build(OAuthToken oauthToken, SessionToken sessionToken, Class<?> responseType, String serviceUrl) {
        return new RequestFactory(oauthToken, sessionToken, responseType, serviceUrl);
    }
}
