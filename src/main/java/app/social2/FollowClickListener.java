/*
 * Opens a searched user's profile for a result when the row is tapped, passing the binder's
 * activity, the user's id and whether that row was shown as a private profile.
 */
package app.social2;

import android.view.View;

import app.navigation.ActivityNavigator;

public final class FollowClickListener implements View.OnClickListener {

    public final UserSearchBinder.UserItem user;
    public final boolean privateProfile;
    public final UserSearchBinder binder;

    public FollowClickListener(UserSearchBinder binder, UserSearchBinder.UserItem user, boolean privateProfile) {
        this.binder = binder;
        this.user = user;
        this.privateProfile = privateProfile;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openUserProfileWithResult(binder.activity, user.getId(), null, privateProfile);
    }
}
