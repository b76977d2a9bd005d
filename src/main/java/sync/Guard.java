package sync;

/**
 * Runs a section of work while holding an exclusive lock, for example a database transaction.
 */
public interface Guard {

    /**
     * Runs the section under the lock and returns what it returns; throws LockException when the
     * lock cannot be taken.
     */
    <T> T runCriticalSection(Section<T> section);

    /**
     * Work run while the lock is held.
     */
    interface Section<T> {
        T execute();
    }
}
