package app.notification;

import s2.EventStore;

/**
 * Wraps an EventStore so that it can be handed out as a ServiceProvider.
 */
public final class ServiceHolder implements ServiceProvider {
    public final EventStore delegate;

    public ServiceHolder(EventStore delegate) {
        this.delegate = delegate;
    }
}
