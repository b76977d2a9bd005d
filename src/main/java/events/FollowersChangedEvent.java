package events;

/**
 * Tells the followers screen that its list changed, so it reloads; carries no data.
 */
public final class FollowersChangedEvent {
}
