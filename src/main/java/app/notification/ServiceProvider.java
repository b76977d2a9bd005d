package app.notification;

/**
 * Hands out the notification service: ServiceHolder gives the compat wrapper it holds.
 */
public interface ServiceProvider {
}
