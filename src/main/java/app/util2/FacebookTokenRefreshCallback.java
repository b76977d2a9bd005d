/*
 * Handles the result of an access token refresh. On success it stores the new token on the login
 * helper, then asks the helper to load the user profile for the held activity. A failed refresh is
 * ignored.
 */
package app.util2;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

/**
 * Simple facebook token handler.
 */
public final class FacebookTokenRefreshCallback implements AccessToken.AccessTokenRefreshCallback
{
    public final FacebookLoginHelper loginHelper;
    public final Activity activity;

    public FacebookTokenRefreshCallback(FacebookLoginHelper loginHelper, Activity activity)
    {
        this.loginHelper = loginHelper;
        this.activity = activity;
    }

    @Override
    public final void OnTokenRefreshed(AccessToken token)
    {
        loginHelper.accessToken = token;
        loginHelper.requestUserProfile(activity);
    }

    @Override
    public final void OnTokenRefreshFailed(FacebookException exception)
    {
    }
}
