/*
 * No fields or logic; only the type matters to receivers.
 */
package app.events;

public final class SyncCompletedEvent {
}
