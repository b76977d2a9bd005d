/*
 * Immutable event carrying a single long ticks value.
 */
package ids;

public final class WineryReviewsChangedEvent {
    public final long ticks;

    public WineryReviewsChangedEvent(long ticks) {
        this.ticks = ticks;
    }
}
