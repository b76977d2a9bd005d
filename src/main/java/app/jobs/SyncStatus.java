package app.jobs;

/**
 * State of the user's data sync. The settings screen applies the synced locale once a sync is
 * FINISHED (ordinal 1).
 */
public enum SyncStatus {
    RUNNING,
    FINISHED,
    FAILED;

    /**
     * The state of the latest sync; null before any sync ran.
     */
    public static SyncStatus current;
}
