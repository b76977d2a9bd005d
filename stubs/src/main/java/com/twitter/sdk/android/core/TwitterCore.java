// Stand-in for the Twitter Kit SDK's TwitterCore (twitter-core), which no registry serves.
// Twitter sign-in can't be had here: no session exists until one is set in the session manager.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static TwitterCore instance;

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();
    private TwitterAuthConfig authConfig;

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    /**
     * The REST client for the active session (none here, so its requests go unsigned).
     */
    public TwitterApiClient getApiClient() {
        return new TwitterApiClient(sessionManager.getActiveSession());
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    public void setAuthConfig(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
