package app.events;

import app.jobs.SyncStatus;

/**
 * Posted for a sync of the user's data, with the state it reached.
 */
public final class UserSyncEvent {
    public final SyncStatus status;

    public UserSyncEvent(SyncStatus status) {
        this.status = status;
    }
}
