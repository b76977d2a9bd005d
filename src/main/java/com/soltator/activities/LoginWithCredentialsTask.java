/*
 * Requests an OAuth password token for the given email and password and updates
 * SignInRecoveryActivity with the outcome. The request runs on whatever thread runs this task, and
 * all view work is switched to the UI thread. On success the access and refresh tokens are stored
 * on the activity and its prepared dialog is shown, with the positive button labelled with the
 * saved email. Otherwise error views are shown, the fields are marked and the form is reset for
 * another attempt.
 */
package com.soltator.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.views.AnimationUtils;

import soltator.web.app.R;

import auth2.AccountHelper;
import app.errors.ErrorParser;
import retrofit2.Response;

public final class LoginWithCredentialsTask implements Runnable {

    public final SignInRecoveryActivity activity;
    public final String email;
    public final String password;

    public LoginWithCredentialsTask(SignInRecoveryActivity activity, String email, String password) {

        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void run() {
        final Response response = AccountHelper.requestPasswordToken(email, password);

        // A null response counts as failure, the same as an unsuccessful one.
        if (response != null && response.isSuccessful()) {
            OAuth body = (OAuth) response.body();

            // Set on the worker thread, before the UI-thread runnable is posted.
            activity.accessToken = body.getAccessToken();
            activity.refreshToken = body.getRefreshToken();

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.dialog.show();

                    SharedPreferences sharedPreferences = CoreApplication.getInstance().getWineListPreferences();

                    // Shows the email saved under prefs_email; when nothing is saved, getString
                    // returns null and the button text is left empty.
                    activity.dialog.getButton(Dialog.BUTTON_POSITIVE).setText(sharedPreferences.getString("prefs_email", null));
                    activity.dialog.getButton(Dialog.BUTTON_NEGATIVE).setText(activity.cancelLabel);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.errorText.setVisibility(View.VISIBLE);
                    activity.errorLayout.setVisibility(View.VISIBLE);

                    // The message is replaced only when the server sent an error body; with a null
                    // response the error text keeps whatever it showed before.
                    if (response != null && response.errorBody() != null) {
                        ErrorResponse parseError = ErrorParser.parseError(response);

                        int errorMessageId = AccountHelper.getLoginErrorMessage(parseError);

                        activity.errorText.setText(null);

                        AnimationUtils.changeText(activity.errorText, errorMessageId);
                    }

                    EditText emailText = activity.emailLayout.getEditText();

                    // Both credential fields turn ruby so the user sees which input was rejected.
                    emailText.setTextColor(androidx.core.content.ContextCompat.getColor(activity.getBaseContext(), R.color.ruby_bold));

                    EditText passwordText = activity.passwordLayout.getEditText();

                    passwordText.setTextColor(androidx.core.content.ContextCompat.getColor(activity.getBaseContext(), R.color.ruby_bold));

                    MenuItem submitItem = activity.submitItem;

                    // submitItem may be null; when present it is re-enabled so the user can submit
                    // again.
                    if (submitItem != null) {
                        submitItem.setEnabled(true);
                    }

                    activity.progressView.setVisibility(View.GONE);
                }
            });
        }
    }
}
