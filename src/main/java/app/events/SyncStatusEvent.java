package app.events;

/**
 * Posted when the state of the user's data sync (SyncStatus.current) has changed, so screens that
 * show it redraw.
 */
public final class SyncStatusEvent {
}
