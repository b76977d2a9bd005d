/*
 * Handles a Facebook access-token refresh for a FacebookLoginHelper. A token that grants
 * "user_friends" is stored on the helper and the user profile is requested. Any other outcome,
 * including a null permission set, starts a new read-permission login with
 * UserUtils.FACEBOOK_PERMISSIONS added.
 */
package app.util2;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class FacebookTokenCallback implements AccessToken.AccessTokenRefreshCallback {
    public final Activity activity;
    public final List permissions;
    public final FacebookLoginHelper owner;

    public FacebookTokenCallback(FacebookLoginHelper owner, ArrayList permissions, Activity activity) {
        this.owner = owner;
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void OnTokenRefreshed(AccessToken newToken) {
        Set<String> permissions = newToken.getPermissions();
        if (permissions == null || !permissions.contains("user_friends")) {
            // The permissions are appended to the list object passed to the constructor, so the
            // caller sees the grown list. That same list is then used for the new login request.
            this.permissions.addAll(Arrays.asList(UserUtils.FACEBOOK_PERMISSIONS));
            LoginManager.getInstance().logInWithReadPermissions(this.activity, this.permissions);
        } else if (permissions.contains("user_friends")) {
            this.owner.accessToken = newToken;
            this.owner.requestUserProfile(this.activity);
        }
    }

    /**
     * A failed refresh does nothing: no login is started and no profile is requested.
     */
    @Override
    public final void OnTokenRefreshFailed(FacebookException exception) {
    }
}
