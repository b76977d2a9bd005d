/*
 * Maps how the deletion request ended to the next step of DeleteAccountActivity. Each outcome
 * carries its own message: none for success, a retry-later text for an error status, an
 * online-check text when no answer came.
 */
package com.soltator.settings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Answer to the account deletion request: the deleted-account confirmation on success, the error
 * step otherwise.
 */
public final class DeleteUserCallback implements Callback<Void> {
    public final DeleteAccountActivity activity;

    public DeleteUserCallback(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // isSuccessful means a 2xx status; the Void body is not read.
        if (response.isSuccessful()) {
            activity.showStep(DeleteAccountActivity.DeleteAccountStep.SHOW_ACCOUNT_DELETED_CONFIRMATION, null);
        } else {
            activity.showStep(DeleteAccountActivity.DeleteAccountStep.SHOW_ERROR_MESSAGE, activity.getString(R.string.something_went_wrong_please_try_again_later));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // Runs when no HTTP answer arrived, such as a network error, so the user is asked to get
        // online.
        activity.showStep(DeleteAccountActivity.DeleteAccountStep.SHOW_ERROR_MESSAGE, activity.getString(R.string.please_make_sure_you_are_online));
    }
}
