package app.cache.cases;

/**
 * Where case actions read and write their local copy; {@link LocalDataSource} is the database-backed one.
 */
public interface DataSource {
}
