package listeners;

import android.view.View;
import android.widget.Toast;

import com.soltator.activities.SecretTestActivity;
import com.soltator.restmanager.jsonModels.PushNotifications;

import java.util.Collections;

import app.listeners.NotificationSendCallback;
import app.network3.UserSession;

/**
 * The secret test screen's push button (kind 1): asks the server to send one push notification to
 * the user id typed in the receiver field. The message carries the screen's random number and the
 * number of this push, so each push that arrives can be told apart.
 */
public final class SecretTestClickAction implements View.OnClickListener {
    public final SecretTestActivity activity;
    public final int kind;

    public SecretTestClickAction(SecretTestActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long receiverId;
        // A receiver field that holds no number sends nothing.
        try {
            receiverId = Long.parseLong(activity.binding.receiverUserId.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(activity.getApplicationContext(), "Enter the receiver's user id", 1).show();
            return;
        }
        PushNotifications.Parameters parameters = new PushNotifications.Parameters();
        parameters.title = "Test push notification";
        PushNotifications.Notification notification = new PushNotifications.Notification(parameters);
        notification.userId = receiverId;
        // sentNotificationCount counts the pushes the server accepted; NotificationSendCallback
        // raises it and shows the result.
        notification.message = "Test push " + activity.randomNumber + " #" + (activity.sentNotificationCount + 1);
        UserSession.getRestInterface()
                .sendPushNotification(new PushNotifications(Collections.singletonList(notification)))
                .enqueue(new NotificationSendCallback(activity));
    }
}
