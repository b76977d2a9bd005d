/*
 * Reports whether an active Twitter session with an auth token exists. If it does not, it clears
 * the stored user name and the session so no partial login state remains.
 */
package app.util2;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.soltator.CoreApplication;

public final class TwitterSessionHelper {

    public static boolean isTwitterLoggedIn() {
        boolean logged = false;
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session != null && session.getAuthToken() != null) {
            logged = true;
        }

        if (!logged) {
            CoreApplication.instance.getWineListPreferences().edit().remove("twitter_user_name").apply();
            TwitterCore.getInstance().getSessionManager().clearActiveSession();
        }
        return logged;
    }
}
