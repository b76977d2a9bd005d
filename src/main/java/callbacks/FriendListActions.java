package callbacks;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

/**
 * A friends list screen: told when a friend is followed or unfollowed, when the user leaves the
 * list without acting, when the "follow all" question should be asked, and when a friend is
 * picked.
 */
public interface FriendListActions {
    void onFollowed(Long id);

    void onUnfollowed(Long id);

    void onNoAction();

    void showFollowAllDialog(int sendInviteCount);

    void onFriendChosen(UsersFbFriends friend);
}
