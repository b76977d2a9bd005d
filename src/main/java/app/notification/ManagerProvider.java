package app.notification;

/**
 * Hands out the notification managers: the compat wrapper and the platform service.
 */
public interface ManagerProvider {
}
