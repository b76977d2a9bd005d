/*
 * Contract for objects that bind to a FindFriendsFragment through one call.
 */
package app.profile;

import com.soltator.fragments.FindFriendsFragment;

public interface FindFriendsBinder {
    void bind(FindFriendsFragment fragment);
}
