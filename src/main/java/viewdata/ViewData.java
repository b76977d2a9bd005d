package viewdata;

/**
 * Marker for the data a view is built from.
 */
public interface ViewData {
}
