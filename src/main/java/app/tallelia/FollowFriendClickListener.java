/*
 * Click handler for a friend's follow toggle. It keeps the toggle, id, friend record and partner
 * toggle, and on click defers to the login gate with a FriendFollowCallback built from them.
 */
package app.tallelia;

import android.view.View;
import android.widget.ToggleButton;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import app.listeners.FriendFollowCallback;
import app.util2.LoginGate;

public final class FollowFriendClickListener implements View.OnClickListener {
    public final ToggleButton button;
    public final Long userId;
    public final UsersFbFriends friend;
    public final ToggleButton otherButton;

    public FollowFriendClickListener(ToggleButton button, Long userId, UsersFbFriends friend, ToggleButton otherButton) {
        this.button = button;
        this.userId = userId;
        this.friend = friend;
        this.otherButton = otherButton;
    }

    @Override
    public void onClick(View v) {
        // The gate receives the clicked view's context. No refresh listener or stored context is
        // passed on, unlike the follow mode of ClickDispatcher.
        LoginGate.requireLogin(v.getContext(), new FriendFollowCallback(button, userId, friend, otherButton));
    }
}
