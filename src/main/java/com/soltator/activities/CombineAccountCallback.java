/*
 * Handles the server's reply to an account-merge request started by
 * RegisterActivity.mergeUserAccount. On success it requests the current user and hands this object
 * to a UserFetchCallback, so the merge flag and login method reach the next step. An error
 * response shows the server's message when one can be parsed, and both error responses and network
 * failures end in onMergeFailure.
 */
package com.soltator.activities;

import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;

import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public final class CombineAccountCallback implements Callback<Void> {

    public final RegisterActivity activity;
    public final boolean isMergeFlow;
    public final RegisterActivity.LoginMethod loginMethod;

    public CombineAccountCallback(RegisterActivity activity, boolean isMergeFlow, RegisterActivity.LoginMethod loginMethod) {
        this.activity = activity;
        this.isMergeFlow = isMergeFlow;
        this.loginMethod = loginMethod;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            final Call<UserBackend> apiCall = activity.restInterface.getUser(null);
            apiCall.enqueue(new UserFetchCallback(this));
        } else {
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            // The toast is skipped when the error body cannot be parsed or has no error object,
            // but onMergeFailure still runs.
            if (errorResponse != null && errorResponse.getError() != null) {
                CoreApplication.showToastMessage(errorResponse.getError().getMessage());
            }

            onMergeFailure();
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        onMergeFailure();
    }

    /**
     * Also called by UserFetchCallback when the follow-up user request fails or has no body. FB
     * and EMAIL show a toast, while GOOGLE goes through onGoogleLoginFailed, which does nothing
     * once socialLoginComplete is set.
     */
    public final void onMergeFailure() {
        activity.dismissProgressDialog();
        activity.progressBar.setVisibility(View.GONE);

        if (loginMethod == RegisterActivity.LoginMethod.FB) {
            activity.showToastMessage(activity.getString(R.string.combine_with_account_failed));
        } else if (loginMethod == RegisterActivity.LoginMethod.EMAIL) {
            activity.showToastMessage(activity.getString(R.string.combine_with_account_failed));
        } else if (loginMethod == RegisterActivity.LoginMethod.GOOGLE) {
            activity.onGoogleLoginFailed();
        }
    }
}
