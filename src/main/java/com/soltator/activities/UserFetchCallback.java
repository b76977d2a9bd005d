package com.soltator.activities;

import android.view.View;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.util2.OnboardingFlow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of a merge: loads the merged user and finishes registration.
 */
public final class UserFetchCallback implements Callback<UserBackend> {

    public final CombineAccountCallback combineCallback;

    public UserFetchCallback(CombineAccountCallback combineCallback) {
        this.combineCallback = combineCallback;
    }

    @Override
    public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
        // A success without a body counts as a failure.
        if (response.isSuccessful() && response.body() != null) {
            // The merge flag must be copied before onUserLoaded, which reads it to decide whether
            // to wipe local data.
            combineCallback.activity.isMergeFlow = combineCallback.isMergeFlow;
            combineCallback.activity.progressBar.setVisibility(View.GONE);

            UserBackend user = response.body();
            combineCallback.activity.onUserLoaded(user);
            // Set after onUserLoaded has already started navigation.
            OnboardingFlow.enabled = false;
        } else {
            combineCallback.onMergeFailure();
        }
    }

    @Override
    public void onFailure(Call<UserBackend> call, Throwable t) {
        combineCallback.onMergeFailure();
    }
}
