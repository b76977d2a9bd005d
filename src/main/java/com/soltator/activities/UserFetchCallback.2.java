/*
 * Loads the user's profile once MergeUserCallback reports a successful merge, and acts on the
 * activity that callback holds. A 2xx body with a positive id goes to onUserLoaded and clears
 * OnboardingFlow.active. A non-positive id shows the wrong-password and login-failed messages. A
 * network failure or non-2xx answer shows the offline messages.
 */
package com.soltator.activities;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.util2.OnboardingFlow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public final class UserFetchCallback implements Callback<UserBackend> {

    public final MergeUserCallback mergeCallback;

    public UserFetchCallback(MergeUserCallback mergeCallback) {
        this.mergeCallback = mergeCallback;
    }

    @Override public void onFailure(Call<UserBackend> call, Throwable t) {
        mergeCallback.activity.showError(mergeCallback.activity.getString(R.string.try_again_when_you_are_online));
        mergeCallback.activity.showErrorMessage(mergeCallback.activity.getString(R.string.networkconnectivity_title));
    }

    @Override public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {

        if (response.isSuccessful()) {
            // Set before the id check, so it is stored even when the login is then rejected;
            // onUserLoaded reads it to decide whether to delete local data.
            mergeCallback.activity.combineExistingAccount = mergeCallback.combineExisting;

            UserBackend user = response.body();

            if (user.getId() > 0) {
                mergeCallback.activity.onUserLoaded(user);
                OnboardingFlow.active = false;
            } else {
                mergeCallback.activity.showError(mergeCallback.activity.getString(R.string.the_password_is_not_correct));
                mergeCallback.activity.showErrorMessage(mergeCallback.activity.getString(R.string.login_failed));
            }
        } else {
            mergeCallback.activity.showError(mergeCallback.activity.getString(R.string.try_again_when_you_are_online));
            mergeCallback.activity.showErrorMessage(mergeCallback.activity.getString(R.string.networkconnectivity_title));
        }
    }
}
