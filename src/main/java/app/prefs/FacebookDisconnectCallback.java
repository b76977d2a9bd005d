/*
 * Handles the server reply to disconnecting Facebook. On success it clears the stored Facebook
 * login and reports the disconnect. On a failure or an error status it reports an error instead.
 * Every path dismisses the progress dialog and finishes the activity.
 */
package app.prefs;

import android.app.ProgressDialog;

import com.soltator.settings.ConnectToFacebookActivity;

import app.listeners.FriendsSyncActivity;

import soltator.web.app.R;

public final class FacebookDisconnectCallback implements retrofit2.Callback<Void> {
    public final ConnectToFacebookActivity activity;
    public final ProgressDialog dialog;

    public FacebookDisconnectCallback(final ConnectToFacebookActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(final retrofit2.Call<Void> call, final Throwable error) {
        this.dialog.dismiss();
        this.activity.showMessage(this.activity.getString(R.string.error_disconnecting_facebook));
        this.activity.finish();
    }

    @Override
    public final void onResponse(final retrofit2.Call<Void> call, final retrofit2.Response<Void> response) {
        if (response.isSuccessful()) {
            // The local login is cleared only after the server confirms, so a failed request
            // leaves the device-side link untouched.
            FriendsSyncActivity.clearFacebookLogin(this.activity.preferences);
            this.activity.showMessage(this.activity.getString(R.string.facebook_disconnected));
            this.dialog.dismiss();
            this.activity.finish();
        } else {
            this.dialog.dismiss();
            this.activity.showMessage(this.activity.getString(R.string.error_disconnecting_facebook));
            this.activity.finish();
        }
    }
}
