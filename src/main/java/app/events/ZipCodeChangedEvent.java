package app.events;

/**
 * Posted on the EventBus when the delivery zip code was changed from the zip pill, so screens
 * showing prices re-pick the shipping destination.
 */
public final class ZipCodeChangedEvent {
}
