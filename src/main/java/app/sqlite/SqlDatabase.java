package app.sqlite;

/**
 * A database handle.
 */
public interface SqlDatabase {
}
