package app.contracts;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.vivinomodels.UserBackend;

/**
 * Told when the user taps a friend, follows one, or a friend's state changes.
 */
public interface FriendClickListener {
    void onFriendClick(UsersFbFriends friend);

    void onFriendChanged();

    void onFollowFriend(Long friendId);

    void onUnfollowFriend(Long friendId);

    void onUserUpdated(UserBackend user);

    void onItemRemoved(int position);
}
