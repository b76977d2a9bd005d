package events;

/**
 * Posted when the stored user adventures have changed, so open adventure screens bind again.
 */
public final class AdventureUpdatedEvent {
}
