package app.listeners;

import android.widget.Toast;

import com.soltator.activities.SecretTestActivity;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;

/**
 * Callback for the test notification request, which reports the result in a toast.
 */
public final class NotificationSendCallback implements ApiCallback<Void> {
    public final SecretTestActivity activity;

    public NotificationSendCallback(SecretTestActivity secretTestActivity) {
        this.activity = secretTestActivity;
    }

    @Override
    public final void onFailure(ApiCall<Void> apiCall, Throwable throwable) {
        Toast.makeText(this.activity.getApplicationContext(), throwable.getMessage(), 1).show();
    }

    @Override
    public final void onResponse(ApiCall<Void> apiCall, ApiResponse<Void> response) {
        String message;
        if (response.isSuccessful()) {
            // Only successful responses are counted. Failures and errors just show a message.
            this.activity.sentNotificationCount++;
            message = "Notification send success!";
        } else {
            message = "Something went wrong, Please try again!";
        }
        Toast.makeText(this.activity.getApplicationContext(), message, 1).show();
    }
}
