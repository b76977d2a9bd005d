package events;

/**
 * Posted once the user's new profile photo is stored; carries no data.
 */
public final class PhotoUpdatedEvent {
}
