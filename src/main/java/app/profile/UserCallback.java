package app.profile;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.social.UserUtils;

/**
 * Loads a user for the profile screen and observes the stored copy once it arrives.
 */
public final class UserCallback implements w20.d_2<UserBackend> {

    public final ProfileFragment2 fragment;

    public UserCallback(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void l(w20.b_2<UserBackend> call, Throwable t) {}

    @Override
    public void w(w20.b_2<UserBackend> call, w20.y_2<UserBackend> response) {
        // Responses arriving after the fragment detaches are dropped.
        if (!fragment.isAdded()) {
            return;
        }
        UserBackend responseBody = (UserBackend) response.b;
        // Only a successful response with a body is observed; failures are ignored.
        if (response.a() && responseBody != null) {
            new UserUtils.UserLiveData(responseBody).observe(fragment.getActivity(), new com.stripe.android.a_2(this, 16));
        }
    }

}
