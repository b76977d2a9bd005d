package auth;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

/**
 * The app's hold on its Twitter sign-in: the signed-in sessions, the app's auth config (the one
 * {@link TwitterCore} was given) and the sign-in client. No Twitter sign-in can be had here, so a
 * session is active only once one is set.
 */
public final class TwitterClientProvider {

    private static TwitterClientProvider instance;

    public final Sessions sessionManager = new Sessions();

    public final TwitterAuthConfig authConfig;

    public final Client client = new Client();

    private TwitterClientProvider(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static synchronized TwitterClientProvider getInstance() {
        if (instance == null) {
            instance = new TwitterClientProvider(TwitterCore.getInstance().getAuthConfig());
        }
        return instance;
    }

    /** The signed-in Twitter sessions of this process and which one is active. */
    public static final class Sessions {
        private TwitterUserSession activeSession;

        public synchronized TwitterUserSession getActiveSession() {
            return activeSession;
        }

        public synchronized void setActiveSession(TwitterUserSession session) {
            if (session == null) {
                throw new IllegalArgumentException("Session must not be null!");
            }
            activeSession = session;
        }

        public synchronized void clearActiveSession() {
            activeSession = null;
        }
    }

    /** Signs the user out of Twitter: the active session is dropped here and in TwitterCore. */
    public final class Client {
        public void logout() {
            sessionManager.clearActiveSession();
            TwitterCore.getInstance().getSessionManager().clearActiveSession();
        }
    }
}
