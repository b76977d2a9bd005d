/*
 * Handles the user-profile fetch that follows a merge, for one of two owners: a
 * CombineAccountCallback from RegisterActivity or a MergeUserCallback, with each constructor
 * setting exactly one of them. For a MergeUserCallback, a successful response copies
 * combineExisting into that activity, then requires a body with an id above zero before calling
 * onUserLoaded; any other outcome shows error text. For a CombineAccountCallback, a successful
 * non-null body copies isMergeFlow to RegisterActivity, hides the progress bar and calls
 * onUserLoaded, while anything else goes to onMergeFailure. Both success paths clear
 * OnboardingFlow.enabled after loading.
 */
package com.soltator.activities;

import android.view.View;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.util2.OnboardingFlow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public final class UserFetchCallback implements Callback<UserBackend> {

    public final CombineAccountCallback combineCallback;
    // Set instead of combineCallback when the welcome-back merge (MergeUserCallback) loads the user.
    public final MergeUserCallback mergeCallback;

    public UserFetchCallback(CombineAccountCallback combineCallback) {
        this.combineCallback = combineCallback;
        this.mergeCallback = null;
    }

    public UserFetchCallback(MergeUserCallback mergeCallback) {
        this.combineCallback = null;
        this.mergeCallback = mergeCallback;
    }

    @Override
    public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
        if (mergeCallback != null) {
            if (response.isSuccessful()) {
                // Copied before the body is checked, so it is set even when the login then fails.
                mergeCallback.activity.combineExistingAccount = mergeCallback.combineExisting;

                UserBackend user = response.body();

                // An empty body or an id of zero or less counts as a failed login.
                if (user != null && user.getId() > 0) {
                    mergeCallback.activity.onUserLoaded(user);
                    OnboardingFlow.enabled = false;
                } else {
                    mergeCallback.activity.showError(mergeCallback.activity.getString(R.string.the_password_is_not_correct));
                    mergeCallback.activity.showErrorMessage(mergeCallback.activity.getString(R.string.login_failed));
                }
            } else {
                mergeCallback.activity.showError(mergeCallback.activity.getString(R.string.try_again_when_you_are_online));
                mergeCallback.activity.showErrorMessage(mergeCallback.activity.getString(R.string.networkconnectivity_title));
            }
            // Returning here keeps the combine branch below from running, since its field is null
            // for this owner.
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            // Must be set before onUserLoaded, which reads isMergeFlow to decide whether to wipe
            // local data.
            combineCallback.activity.isMergeFlow = combineCallback.isMergeFlow;
            combineCallback.activity.progressBar.setVisibility(View.GONE);

            UserBackend user = response.body();
            combineCallback.activity.onUserLoaded(user);
            OnboardingFlow.enabled = false;
        } else {
            combineCallback.onMergeFailure();
        }
    }

    @Override
    public void onFailure(Call<UserBackend> call, Throwable t) {
        if (mergeCallback != null) {
            mergeCallback.activity.showError(mergeCallback.activity.getString(R.string.try_again_when_you_are_online));
            mergeCallback.activity.showErrorMessage(mergeCallback.activity.getString(R.string.networkconnectivity_title));
            return;
        }
        combineCallback.onMergeFailure();
    }
}
