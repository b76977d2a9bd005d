package result;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.Set;

/**
 * One wine or vintage in the search results, from the search index or from local storage.
 */
public interface SearchResultItem {

    boolean hasYear();

    Set<String> getHighlights();

    Float getRatingsAverage();

    Integer getRatingsCount();

    PriceAvailabilityResponse.Price getPrice();

    Uri getLabelUri();

    PriceAvailability getPriceAvailability();

    String getCountryCode();

    long getId();

    String getRegionName();

    String getWineryName();

    String getYear();

    boolean hasMatchingVintage();

    /** Lets the item enable or bind the actions shown for it. */
    void configureActions(ItemActions actions);

    Wine getWine();

    long getWineId();

    /**
     * Actions offered on a result row.
     */
    interface ItemActions {
        void setEnabled(boolean enabled);

        /**
         * Told whether the row's vintage had to be loaded before its actions can run.
         */
        void onResult(boolean loaded);
    }
}
