package messaging;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import app.lifecycle.ForegroundTracker;

/**
 * Notifies the user of chat messages that arrive while the app is in the background; the
 * notification shows the agent's avatar and opens the app through the pending intent.
 */
public final class ChatNotifications {

    public final Context context;
    public final ForegroundTracker foregroundTracker;
    public final Bitmap avatar;
    public final PendingIntent pendingIntent;

    public ChatNotifications(Builder builder) {
        this.context = builder.context;
        this.foregroundTracker = builder.foregroundTracker;
        this.avatar = builder.avatar;
        this.pendingIntent = builder.pendingIntent;
    }

    public static final class Builder {
        public Context context;
        public ForegroundTracker foregroundTracker;
        public Bitmap avatar;
        public PendingIntent pendingIntent;
    }
}
