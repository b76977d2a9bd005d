package callbacks;

/**
 * Hears of the user's notifications once they have loaded.
 */
public interface ActionCallback {
    void onNotificationsLoaded(Object notifications);
}
