package events;

/**
 * Posted when the profile photo upload is stopped before it finished; carries no data.
 */
public final class PhotoUpdateCancelledEvent {
}
