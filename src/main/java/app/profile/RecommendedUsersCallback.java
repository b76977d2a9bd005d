/*
 * Receives recommended users for the find-friends screen. It saves them in one database
 * transaction and appends the saved objects to the featured list inside the adapter's web-content
 * section. Each response or failure that arrives while the activity is alive decrements the
 * fragment's pending request count once; once the activity is gone, nothing happens.
 */
package app.profile;

import android.app.Activity;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import app.core.DatabaseHelper;
import app.social.UserUtils;
import app.social2.RecommendedUsersBinder;
import app.ui.FeedSectionsAdapter;
import app.ui.FindFriendsAdapter;

public final class RecommendedUsersCallback implements retrofit2.Callback<List<UserBackend>> {

    public final FindFriendsFragment2 fragment;

    public RecommendedUsersCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if(activity == null || activity.isFinishing()) {
            return;
        } else {
            FindFriendsFragment2.decrementPendingRequests(fragment);
            return;
        }
    }

    @Override
    public void onResponse(retrofit2.Call<List<UserBackend>> call, retrofit2.Response<List<UserBackend>> response) {
        Activity activity = fragment.getActivity();
        if(activity == null || activity.isFinishing()) {
            return;
        }
        if(response.isSuccessful()) {
            List<UserBackend> recommendedUsers = (List<UserBackend>)response.body();
            if(recommendedUsers != null && !recommendedUsers.isEmpty()) {
                // The list holds what saveUser returns for each backend user, in response order.
                ArrayList recommended = new ArrayList(recommendedUsers.size());
                // setTransactionSuccessful is reached only if every save returns, and
                // endTransaction runs either way. If a save throws, the exception leaves this
                // method before the pending count is decremented.
                DatabaseHelper.beginTransaction();
                try {
                    for (UserBackend backend : recommendedUsers) {
                        recommended.add(UserUtils.saveUser(backend));
                    }
                    DatabaseHelper.setTransactionSuccessful();

                } finally {
                    DatabaseHelper.endTransaction();
                }
                FeedSectionsAdapter adapter = fragment.friendsAdapter;
                RecommendedUsersBinder binder = adapter.webContentSection;
                FindFriendsAdapter usersAdapter = binder.featuredAdapter;
                // Users are appended, not replaced, so each successful response adds its users
                // after any already in the list.
                usersAdapter.users.addAll(recommended);
                usersAdapter.notifyDataSetChanged();
                adapter.webContentSection.refresh();
                // With a launch extra present, the web-content section is filled but then hidden.
                if(fragment.hasLaunchExtra()) {
                    fragment.friendsAdapter.setWebContentVisible(false);
                }
            }
        }
        FindFriendsFragment2.decrementPendingRequests(fragment);
    }
}
