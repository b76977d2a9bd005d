/*
 * Handles the reply to a Twitter disconnect request. On success it removes the stored user name,
 * ends any active Twitter SDK session and reports the disconnect. On a failure or an error status
 * it reports an error instead. Every path dismisses the progress dialog and finishes the activity.
 */
package app.prefs;

import android.app.ProgressDialog;

import com.soltator.settings.ConnectToTwitterActivity;

import soltator.web.app.R;

public final class TwitterDisconnectCallback implements retrofit2.Callback<Void> {
    public final ConnectToTwitterActivity activity;
    public final ProgressDialog dialog;

    public TwitterDisconnectCallback(final ConnectToTwitterActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(final retrofit2.Call<Void> call, final Throwable error) {
        this.dialog.dismiss();
        this.activity.showMessage(this.activity.getString(R.string.error_disconnecting_twitter));
        this.activity.finish();
    }

    @Override
    public final void onResponse(final retrofit2.Call<Void> call, final retrofit2.Response<Void> response) {
        if (!response.isSuccessful()) {
            this.dialog.dismiss();
            this.activity.showMessage(this.activity.getString(R.string.error_disconnecting_twitter));
            this.activity.finish();
            return;
        }
        // Local data is cleared only after the server confirms. The stored name is removed first,
        // then the SDK session, so both are gone before the activity finishes.
        this.activity.preferences.edit().remove("twitter_user_name").apply();
        // The session is cleared only if one exists; otherwise the code goes straight to the
        // message.
        if ((com.twitter.sdk.android.core.TwitterSession) com.twitter.sdk.android.core.TwitterCore.getInstance().getSessionManager().getActiveSession() != null) {
            com.twitter.sdk.android.core.TwitterCore.getInstance().getSessionManager().clearActiveSession();
        }
        this.activity.showMessage(this.activity.getString(R.string.twitter_disconnected));
        this.dialog.dismiss();
        this.activity.finish();
    }
}
