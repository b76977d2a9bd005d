/*
 * Immutable holder of a single long vintage id, set once.
 */
package app.events;

public final class CellarUpdatedEvent {
    public final long vintageId;

    public CellarUpdatedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
