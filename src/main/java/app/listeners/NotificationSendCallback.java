/*
 * Reports the outcome of a notification-send request in a long toast and counts successful sends
 * on the activity.
 */
package app.listeners;

import android.widget.Toast;

import com.soltator.activities.SecretTestActivity;

import retrofit2.Call;
import retrofit2.Response;

public final class NotificationSendCallback implements retrofit2.Callback<Void> {
    public final SecretTestActivity activity;

    public NotificationSendCallback(SecretTestActivity secretTestActivity) {
        this.activity = secretTestActivity;
    }

    @Override
    public final void onFailure(Call<Void> apiCall, Throwable throwable) {
        // Transport or conversion failures land here instead of onResponse, and the toast shows
        // the exception's message.
        Toast.makeText(this.activity.getApplicationContext(), throwable.getMessage(), 1).show();
    }

    @Override
    public final void onResponse(Call<Void> apiCall, Response<Void> response) {
        String message;
        // Retrofit treats only HTTP 2xx as successful; any other status shows the retry message
        // and leaves sentNotificationCount unchanged.
        if (response.isSuccessful()) {
            this.activity.sentNotificationCount++;
            message = "Notification send success!";
        } else {
            message = "Something went wrong, Please try again!";
        }
        Toast.makeText(this.activity.getApplicationContext(), message, 1).show();
    }
}
