package app.prefs;

import android.app.ProgressDialog;

import com.soltator.settings.ConnectToFacebookActivity;

import app.listeners.FriendsSyncActivity;

import soltator.web.app.R;

/**
 * Result of the Facebook disconnect request. Every path dismisses the dialog and finishes the
 * activity.
 */
public final class FacebookDisconnectCallback implements w20.d_2<Void> {
    public final ConnectToFacebookActivity activity;
    public final ProgressDialog dialog;

    public FacebookDisconnectCallback(final ConnectToFacebookActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void l(final w20.b_2<Void> call, final Throwable error) {
        this.dialog.dismiss();
        this.activity.showMessage(this.activity.getString(R.string.error_disconnecting_facebook));
        this.activity.finish();
    }

    @Override
    public final void w(final w20.b_2<Void> call, final w20.y_2<Void> response) {
        if (response.a()) {
            // The stored Facebook login is cleared only when the server confirms the disconnect.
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
