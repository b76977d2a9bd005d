package events;

/**
 * Posted after a review was uploaded, so review screens reload; carries no data.
 */
public final class ReviewRefreshEvent {
}
