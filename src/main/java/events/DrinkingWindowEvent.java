package events;

/**
 * Sticky event that the wine club order summary clears when it opens, so an earlier one is not
 * delivered to later subscribers; carries no data.
 */
public final class DrinkingWindowEvent {
}
