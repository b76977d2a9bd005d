/*
 * Opens the profile of one fixed user, passing the adapter's activity and the user's id to the
 * adapter when the linked text is clicked.
 */
package app.feed;

import android.view.View;

import app.contracts.OnTextClickedListener;

import com.soltator.databasemanager.vivinomodels.User;

/**
 * On click user profile listener.
 */
public final class UserProfileClickListener implements OnTextClickedListener {
    public final UserRatedGroupAdapter adapter;
    public final User user;

    public UserProfileClickListener(UserRatedGroupAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        adapter.openUserProfile(adapter.activity, user.getId());
    }
}
