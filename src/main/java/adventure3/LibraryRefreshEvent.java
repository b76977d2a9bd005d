package adventure3;

/**
 * Posted once a load of the user's adventures has ended, so the adventure library redraws.
 */
public final class LibraryRefreshEvent {
}
