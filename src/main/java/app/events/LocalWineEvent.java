/*
 * Immutable holder of one long local wine id, set once.
 */
package app.events;

public final class LocalWineEvent {
    public final long localWineId;

    public LocalWineEvent(long localWineId) {
        this.localWineId = localWineId;
    }
}
