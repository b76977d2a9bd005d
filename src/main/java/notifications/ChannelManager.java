package notifications;

import android.content.Context;

/**
 * Keeps the context the chat's notification channels are made in.
 */
public final class ChannelManager {

    public final Context context;

    public ChannelManager(Context context) {
        this.context = context;
    }
}
