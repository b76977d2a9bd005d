/*
 * Handles the server's answer to an account-merge request sent by
 * WelcomebackActivity.mergeUserAccount. A successful merge re-enables the sign-in menu item and
 * starts a profile fetch, whose UserFetchCallback reads this object's activity and combineExisting
 * fields. A network failure or non-2xx answer dismisses the progress dialog, re-enables sign-in
 * and resets the screen in a way that depends on the login method. The callback keeps no state
 * beyond the three final fields set in the constructor.
 */
package com.soltator.activities;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public final class MergeUserCallback implements Callback<Void> {

    /**
     * Copied into the activity's combineExistingAccount only after the follow-up profile fetch
     * succeeds, where it decides whether onUserLoaded wipes local data.
     */
    public final boolean combineExisting;
    public final WelcomebackActivity activity;
    /**
     * Chooses the error-reset branch; a method other than FB, EMAIL or GOOGLE gets no reset beyond
     * the dialog and menu item.
     */
    public final RegisterActivity.LoginMethod loginMethod;


    public MergeUserCallback(WelcomebackActivity activity, boolean combineExisting, RegisterActivity.LoginMethod loginMethod) {
        this.activity = activity;
        this.combineExisting = combineExisting;
        this.loginMethod = loginMethod;
    }

    /**
     * A network failure dismisses the progress dialog and resets the UI according to the login method.
     */
    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        activity.dismissProgressDialog();
        activity.setMenuItemEnabled(activity.signInMenuItem, true);
        if (loginMethod == RegisterActivity.LoginMethod.FB) {
            activity.showErrorMessage(activity.getString(R.string.combine_with_account_failed));
        } else if (loginMethod == RegisterActivity.LoginMethod.EMAIL) {
            activity.showErrorMessage(activity.getString(R.string.combine_with_account_failed));
            // Email logins bring the credential form back, because attemptEmailLogin hid it behind
            // the signing-in panel.
            activity.loginLayout.setVisibility(View.VISIBLE);
            activity.signingInLayout.setVisibility(View.GONE);
            activity.incorrectText.setVisibility(View.VISIBLE);
        } else if (loginMethod == RegisterActivity.LoginMethod.GOOGLE) {
            // No error string is shown here, because onGoogleLoginFailed shows its own messages
            // and re-enables the Google button.
            activity.onGoogleLoginFailed();
        }
    }

    @Override public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            int errorCode = WelcomebackActivity.defaultErrorCode;
            activity.setMenuItemEnabled(activity.signInMenuItem, true);

            // The progress dialog stays up here; a failed fetch dismisses it through showError,
            // and a successful one leads to onUserLoaded, which closes the screen.
            activity.restInterface.getUser(null).enqueue(new UserFetchCallback(this));
        } else {
            activity.dismissProgressDialog();
            activity.setMenuItemEnabled(activity.signInMenuItem, true);
            String message;
            if (loginMethod == RegisterActivity.LoginMethod.FB) {
                message = activity.getString(R.string.combine_with_account_failed);
                activity.showErrorMessage(message);
            } else if (loginMethod == RegisterActivity.LoginMethod.EMAIL) {
                message = activity.getString(R.string.combine_with_account_failed);
                activity.showErrorMessage(message);
                activity.loginLayout.setVisibility(View.VISIBLE);
                activity.signingInLayout.setVisibility(View.GONE);
                activity.incorrectText.setVisibility(View.VISIBLE);
                activity.setMenuItemEnabled(activity.signInMenuItem, true);
            } else if (loginMethod == RegisterActivity.LoginMethod.GOOGLE) {
                activity.onGoogleLoginFailed();
            }
        }
    }
}
