package events;

/**
 * Posted after a review was edited, so review lists reload; carries no data.
 */
public final class ReviewsChangedEvent {
}
