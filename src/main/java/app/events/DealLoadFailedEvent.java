/*
 * Immutable holder of one long id, set at construction.
 */
package app.events;

public final class DealLoadFailedEvent {
    public final long id;

    public DealLoadFailedEvent(long id) {
        this.id = id;
    }
}
