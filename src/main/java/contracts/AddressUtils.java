package contracts;

/**
 * A wine list screen's sort-and-filter bar: hidden while the list has no filters to offer and no
 * search query, shown again on request (where the screen allows it).
 */
public interface AddressUtils {

    void hideSortAndFilterIfEmpty();

    void showSortAndFilter();
}
