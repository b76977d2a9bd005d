package app.wine;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.Set;

/**
 * Data for one wine search result. Registered listeners receive the new wishlist flag.
 */
public interface SearchResultItem {

    String getCountryCode();

    /**
     * The vintage is boxed, so an implementation may return null.
     */
    Integer getVintage();

    String getRegionName();

    String getWineryName();

    boolean isWishlisted();

    boolean isFavorite();

    Set<String> getFoodPairings();

    PriceAvailabilityResponse.Price getPrice();

    Uri getImageUri();

    /**
     * The rating is boxed, so an implementation may return null.
     */
    Float getRating();

    Wine getWine();

    long getWineId();

    /**
     * The count is boxed, so an implementation may return null.
     */
    Integer getRatingsCount();

    /**
     * The search terms to highlight in the result's name; null or empty when there are none.
     */
    Set<String> getHighlightTerms();

    PriceAvailability getPriceAvailability();

    String getCurrencyCode();

    long getId();

    long getUpdatedAt();

    void addChangeListener(ItemActions listener);

    interface ItemActions {

        void onChanged(boolean isWishlisted);

    }
}
