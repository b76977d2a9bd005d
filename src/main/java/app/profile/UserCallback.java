/*
 * Handles the profile user fetch. When the fragment is still added and the response succeeds with
 * a body, it wraps the user in UserUtils.UserLiveData and observes it with the fragment's activity
 * as owner. A failed call is ignored, and a response after the fragment is removed is not even
 * read.
 */
package app.profile;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.social.UserUtils;

public final class UserCallback implements retrofit2.Callback<UserBackend> {

    public final ProfileFragment2 fragment;

    public UserCallback(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<UserBackend> call, Throwable t) {}

    @Override
    public void onResponse(retrofit2.Call<UserBackend> call, retrofit2.Response<UserBackend> response) {
        if (!fragment.isAdded()) {
            return;
        }
        UserBackend responseBody = (UserBackend) response.body();
        if (response.isSuccessful() && responseBody != null) {
            new UserUtils.UserLiveData(responseBody).observe(fragment.getActivity(), new com.stripe.android.a_2(this, 16));
        }
    }

}
