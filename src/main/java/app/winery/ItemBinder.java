package app.winery;

import result.SearchResultItem;

/**
 * Binds item view to data
 */
public interface ItemBinder {
    /**
     * searchQuery may be null or empty; in that case only highlight terms are used for bolding.
     */
    void bind(SearchResultItem result, String query);
}
