package helpers;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the holder of the search scene's query.
 */
public final class SearchStateHelper {
    public String query;
}
