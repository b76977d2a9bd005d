/*
 * Delivers the friend search result to the find-friends fragment. A non-empty list goes to
 * setFriendsResult, and a null or empty body shows the no-results state. A failure shows an error
 * toast and the no-results state. Nothing happens once the activity is null or finishing.
 */
package app.profile;

import android.app.Activity;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import soltator.web.app.R;

public final class UsersResponseCallback implements retrofit2.Callback<List<UserBackend>> {

    public final FindFriendsFragment2 fragment;

    public UsersResponseCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<List<UserBackend>> call, Throwable t) {
        Activity activity = fragment.getActivity();
        if(activity == null || activity.isFinishing()) {
            return;
        } else {
            CoreApplication.showToast(R.string.error);
            FindFriendsFragment2.showNoResults(fragment);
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
            List<UserBackend> friends = (List<UserBackend>)response.body();
            if(friends != null && !friends.isEmpty()) {
                FindFriendsFragment2.setFriendsResult(fragment, friends);
            } else {
                FindFriendsFragment2.showNoResults(fragment);
            }
            return;
        }
        // An unsuccessful HTTP response is routed to onFailure with a null throwable. That works
        // because onFailure never reads the throwable, so the user sees the same toast and
        // no-results state as for a network failure.
        onFailure(call, null);
    }

    
}
