/*
 * Opens a fixed user's profile when tagged text is clicked, using the adapter's activity to start
 * the profile screen.
 */
package app.feed;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.User;

import app.contracts.OnTextClickedListener;

public final class UserClickListener implements OnTextClickedListener {

    public final UserRatedAdapter adapter;
    public final User user;


    @Override
    public final void onClick(View view) {
        // The user is fixed at construction, so a row rebound to another user needs a new
        // listener.
        ActivityFeedAdapter.openUserProfile(adapter.activity, user.getId());
    }

    public UserClickListener(UserRatedAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

}
