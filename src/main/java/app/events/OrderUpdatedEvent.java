/*
 * Immutable holder of one purchase id string, which may be null.
 */
package app.events;

public final class OrderUpdatedEvent {
    public final String purchaseId;

    public OrderUpdatedEvent(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
