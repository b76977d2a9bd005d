/*
 * Message callback that declines every message, so the Handler falls through to its own
 * handleMessage.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

public final class NotificationMessageHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message it) {
        return false;
    }
}
