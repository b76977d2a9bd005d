/*
 * Handles a refreshed Facebook access token for the find-friends screen. If the token lacks the
 * user_friends permission, it appends UserUtils.FACEBOOK_PERMISSIONS to the given list and starts
 * a new login asking for them. If the token has it, it stores the token on the fragment and
 * requests the user's profile, whose result goes to an ExplorerAdapter. A failed refresh is
 * ignored.
 */
package app.profile;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.handlers.ExplorerAdapter;
import app.util2.UserUtils;

public final class FacebookTokenCallback implements AccessToken.AccessTokenRefreshCallback {

    public final FindFriendsFragment2 fragment;
    public final List requestedPermissions;

    public FacebookTokenCallback(FindFriendsFragment2 fragment, ArrayList<String> requestedPermissions) {
        this.fragment = fragment;
        this.requestedPermissions = requestedPermissions;
    }

    @Override
    public void OnTokenRefreshed(AccessToken incomingToken) {
        Set<String> permissions = incomingToken.getPermissions();
        // A null permission set is treated the same as one missing user_friends.
        if(permissions == null || !permissions.contains("user_friends")) {
            // The list passed in is mutated, so each call with the same list appends the
            // permissions again.
            requestedPermissions.addAll(Arrays.asList(UserUtils.FACEBOOK_PERMISSIONS));
            LoginManager.getInstance().logInWithReadPermissions(fragment.getActivity(), requestedPermissions);
            return;
        }
        if(permissions.contains("user_friends")) {
            fragment.accessToken = incomingToken;
            GraphRequest meRequest = GraphRequest.newMeRequest(incomingToken, new ExplorerAdapter(fragment, incomingToken));
            Bundle parameters = new Bundle();
            // All wanted profile fields travel as one comma-separated value of the fields
            // parameter.
            parameters.putString("fields", "email, id, name, link, first_name, last_name, locale");
            meRequest.setParameters(parameters);
            meRequest.executeAsync();
        }
    }

    @Override
    public void OnTokenRefreshFailed(FacebookException e) {}
}
