package app.notification;

import androidx.core.app.NotificationManagerCompat;

/**
 * Wraps a NotificationManagerCompat so that it can be handed out as a ServiceProvider.
 */
public final class ServiceHolder implements ServiceProvider {
    public final NotificationManagerCompat delegate;

    public ServiceHolder(NotificationManagerCompat delegate) {
        this.delegate = delegate;
    }
}
