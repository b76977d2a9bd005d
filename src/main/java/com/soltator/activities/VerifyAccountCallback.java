package com.soltator.activities;

import androidx.annotation.NonNull;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.network3.UserSession;
import app.util2.UserUtils;

import w20.y_2;

/**
 * After verification, fetches the user; any failure along the way falls back to the login form.
 */
public final class VerifyAccountCallback implements w20.d_2<Void> {

    public final VerifyAccountActivity activity;

    public VerifyAccountCallback(VerifyAccountActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public final void l(@NonNull w20.b_2<Void> apiCall, @NonNull Throwable throwable) {

        VerifyAccountActivity.showLoginForm(activity);
    }

    @Override
    public final void w(@NonNull w20.b_2<Void> apiCall, @NonNull y_2<Void> apiResponse) {

        if (apiResponse.a()) {
            activity.api.getUser(null).u0(new w20.d_2<UserBackend>() {

                @Override
                public void l(@NonNull w20.b_2<UserBackend> call, @NonNull Throwable t) {
                    VerifyAccountActivity.showLoginForm(activity);
                }

                @Override
                public void w(@NonNull w20.b_2<UserBackend> call, @NonNull y_2<UserBackend> response) {
                    if (response.a()) {
                        final UserBackend userBackend = response.b;

                        // An id of 0 or less counts as a failed fetch.
                        if (userBackend.getId() > 0) {
                            UserSession.saveUserProfile(userBackend);

                            UserUtils.goToMainActivity(activity, true, false);

                            activity.finish();

                            // Returns so the failure path below is skipped.
                            return;
                        }
                    }

                    // Sends invalid responses through the same failure handling as network errors.
                    l(call, new Throwable("getUser not successful"));
                }
            });
        } else {
            VerifyAccountActivity.showLoginForm(activity);
        }
    }
}
