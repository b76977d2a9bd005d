package app.listeners;

import com.soltator.activities.FriendsListActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

public final class FriendsListResponseCallback implements w20.d_2<List<UserBackend>> {
    public final FriendsListActivity activity;

    public FriendsListResponseCallback(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void l(w20.b_2<List<UserBackend>> apiCall, Throwable t) {
        // Child 3 of the state flipper is shown on both failure paths.
        activity.stateFlipper.setDisplayedChild(3);
    }

    @Override
    public final void w(w20.b_2<List<UserBackend>> apiCall, w20.y_2<List<UserBackend>> response) {
        if (response.a()) {
            List<UserBackend> followers = response.b;
            // A full page of 50 or more means more mutual followers may exist. For example, 50
            // gives true and 49 gives false.
            activity.mutualHasMore = followers.size() >= 50;
            FriendsListActivity.storeFollowers(activity, followers, true);
        } else {
            activity.stateFlipper.setDisplayedChild(3);
        }
    }
}
