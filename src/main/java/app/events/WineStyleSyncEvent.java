/*
 * Carries no fields; it is matched by type alone.
 */
package app.events;

public final class WineStyleSyncEvent {
}
