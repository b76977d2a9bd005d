/*
 * Handles the account verification request for VerifyAccountActivity. A success triggers a fetch
 * of the user profile. Only a profile with a positive id is saved, after which the app goes to the
 * main screen and this activity finishes. Every other outcome, whether a network failure, an error
 * response or an unusable profile, shows the login form.
 */
package com.soltator.activities;

import androidx.annotation.NonNull;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.network3.UserSession;
import app.util2.UserUtils;

import retrofit2.Response;

public final class VerifyAccountCallback implements retrofit2.Callback<Void> {

    public final VerifyAccountActivity activity;

    public VerifyAccountCallback(VerifyAccountActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public final void onFailure(@NonNull retrofit2.Call<Void> apiCall, @NonNull Throwable throwable) {

        VerifyAccountActivity.showLoginForm(activity);
    }

    @Override
    public final void onResponse(@NonNull retrofit2.Call<Void> apiCall, @NonNull Response<Void> apiResponse) {

        if (apiResponse.isSuccessful()) {
            activity.api.getUser(null).enqueue(new retrofit2.Callback<UserBackend>() {

                @Override
                public void onFailure(@NonNull retrofit2.Call<UserBackend> call, @NonNull Throwable t) {
                    VerifyAccountActivity.showLoginForm(activity);
                }

                @Override
                public void onResponse(@NonNull retrofit2.Call<UserBackend> call, @NonNull Response<UserBackend> response) {
                    if (response.isSuccessful()) {
                        final UserBackend userBackend = response.body();

                        // An empty body or an id of 0 or below counts as failure.
                        if (userBackend != null && userBackend.getId() > 0) {
                            UserSession.saveUserProfile(userBackend);

                            UserUtils.goToMainActivity(activity, true, false);

                            activity.finish();

                            return;
                        }
                    }

                    // Calls this callback's own onFailure, so an unusable profile shows the login
                    // form the same way a network failure does.
                    onFailure(call, new Throwable("getUser not successful"));
                }
            });
        } else {
            VerifyAccountActivity.showLoginForm(activity);
        }
    }
}
