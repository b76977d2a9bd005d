/*
 * Handles the follower list request for FriendsListActivity: a successful page is stored through
 * storeFollowers, while a failed call or an unsuccessful response switches stateFlipper to child
 * 3.
 */
package app.listeners;

import com.soltator.activities.FriendsListActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

public final class FriendsListResponseCallback implements retrofit2.Callback<List<UserBackend>> {
    public final FriendsListActivity activity;

    public FriendsListResponseCallback(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<List<UserBackend>> apiCall, Throwable t) {
        activity.stateFlipper.setDisplayedChild(3);
    }

    @Override
    public final void onResponse(retrofit2.Call<List<UserBackend>> apiCall, retrofit2.Response<List<UserBackend>> response) {
        if (response.isSuccessful()) {
            List<UserBackend> followers = response.body();
            // Page size drives paging: 50 or more followers sets mutualHasMore true, while 49 sets
            // it false.
            activity.mutualHasMore = followers.size() >= 50;
            FriendsListActivity.storeFollowers(activity, followers, true);
        } else {
            activity.stateFlipper.setDisplayedChild(3);
        }
    }
}
