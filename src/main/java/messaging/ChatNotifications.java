package messaging;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import app.activity.holder.ActivityTracker;
import app.lifecycle.ForegroundTracker;
import app.lifecycle.Settings2;
import cache.CacheStore;
import notifications.ChannelManager;
import notifications.NotificationChannelConfig;
import notifications.NotificationCreator;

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
        public CacheStore cacheStore;
        public ActivityTracker activityHolder;
        public NotificationChannelConfig channelConfig;
        public ChannelManager channelManager;
        public NotificationCreator notificationCreator;
        public Settings2 settings;
    }
}
