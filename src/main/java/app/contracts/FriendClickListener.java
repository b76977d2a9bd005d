package app.contracts;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

/**
 * Told when the user taps a friend, follows one, or a friend's state changes.
 */
public interface FriendClickListener {
    void onFriendClick(UsersFbFriends friend);

    void onFollow(UsersFbFriends friend);

    void onFriendChanged();
}
