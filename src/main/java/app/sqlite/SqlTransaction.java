package app.sqlite;

/**
 * A database transaction handle.
 */
public interface SqlTransaction {
}
