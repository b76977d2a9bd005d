package api;

/**
 * The OAuth access token that the knowledge service's requests are signed with.
 */
public final class OAuthToken {
    public final String accessToken;

    public OAuthToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
