package items;

/**
 * Loading of a search result's details before it opens.
 */
public final class ItemLoader {

    private ItemLoader() {
    }

    /**
     * Told once the details are loaded: true when they were fetched, false when the request failed.
     */
    public interface ItemActions {
        void onDataLoaded(boolean loaded);
    }
}
