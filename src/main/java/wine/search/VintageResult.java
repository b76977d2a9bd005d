/*
 * Adapts a locally stored vintage, with an optional price looked up by the caller, to the search
 * result item contract. Ratings, winery and wine come from the vintage's local relations, and
 * label, country and region come from VintageUtils. The item reports no year, no highlights and no
 * matching vintage, and it turns its actions off.
 */
package wine.search;

import android.net.Uri;

import app.util2.VintageUtils;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.Set;

import result.SearchResultItem;

public final class VintageResult implements SearchResultItem {
    public final Vintage                           vintage;
    /**
     * May be null when the caller found no price for this vintage's id; getPrice returns it as it
     * is.
     */
    public final PriceAvailabilityResponse.Price   price;

    public VintageResult(Vintage vintage, PriceAvailabilityResponse.Price price) {
        this.vintage = vintage;
        this.price = price;
    }

    @Override
    public boolean hasYear() {
        return false;
    }

    @Override
    public Set<String> getHighlights() {
        return null;
    }

    /**
     * Returns null when the vintage has no local statistics or they hold no average, so callers
     * must handle a missing rating; the count below follows the same rule.
     */
    @Override
    public Float getRatingsAverage() {
        if (vintage.getLocal_statistics() != null && vintage.getLocal_statistics().getRatings_average() != null)
            return vintage.getLocal_statistics().getRatings_average();
        return null;
    }

    @Override
    public Integer getRatingsCount() {
        if (vintage.getLocal_statistics() != null && vintage.getLocal_statistics().getRatings_count() != null)
            return vintage.getLocal_statistics().getRatings_count();
        return null;
    }

    @Override
    public PriceAvailabilityResponse.Price getPrice() {
        return price;
    }

    @Override
    public Uri getLabelUri() {
        return VintageUtils.getLabelUri(vintage);
    }

    @Override
    public PriceAvailability getPriceAvailability() {
        // Refreshes the vintage before reading its availability, so the value read reflects
        // whatever refresh brings in rather than only the state held when this item was built.
        vintage.refresh();
        return vintage.getPriceAvailability();
    }

    @Override
    public String getCountryCode() {
        return VintageUtils.getCountryName(vintage);
    }

    @Override
    public long getId() {
        return vintage.getId();
    }

    @Override
    public String getRegionName() {
        return VintageUtils.getRegionName(vintage);
    }

    @Override
    public String getWineryName() {
        // Null unless both the local wine and its winery are present.
        return vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_winery() != null
                ? vintage.getLocal_wine().getLocal_winery().getName() : null;
    }

    @Override
    public String getYear() {
        return vintage.getYear();
    }

    @Override
    public boolean hasMatchingVintage() {
        return false;
    }

    @Override
    public void configureActions(ItemActions actions) {
        // Stored vintage rows are always shown with their actions disabled.
        actions.setEnabled(false);
    }

    @Override
    public Wine getWine() {
        return vintage.getLocal_wine();
    }

    @Override
    public long getWineId() {
        return vintage.getWine_id();
    }
}
