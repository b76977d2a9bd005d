/*
 * Presents one index hit as a search result item, resolving values against the year typed in the
 * query. The year field holds query text, and each call runs it through extractYear.
 * findVintageBackend then picks the vintage for that year, or the yearless one. Ids and price
 * availability use that vintage when one is found, and ratings use it whenever the query has a
 * year. Label, country and region fall back across the wine's image sizes, region, light winery
 * and winery. configureActions hands the id and a missing-year flag to the binder.
 */
package wine.search;

import android.net.Uri;
import android.text.TextUtils;

import app.util2.VintageUtils;

import app.core.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.Set;

import result.SearchResultItem;

public final class WineSearchHit implements SearchResultItem {
    public final WineSearch.HighlightedWine    hit;
    public final WineSearch.ResultBinder       binder;
    /**
     * Raw query text, not a bare year; methods that need a year extract it on each call.
     */
    public final String                        year;

    public WineSearchHit(WineSearch.HighlightedWine hit, String year, WineSearch.ResultBinder binder) {
        this.hit = hit;
        this.year = year;
        this.binder = binder;
    }

    @Override
    public boolean hasYear() {
        return WineSearch.extractYear(year) != null;
    }

    @Override
    public Set<String> getHighlights() {
        return hit.highlights;
    }

    @Override
    public Float getRatingsAverage() {
        // When the query has a year, the rating is the vintage's, and null when no vintage or no
        // statistics exist, rather than the wine's overall average.
        if (hasYear()) {
            VintageBackend vintage = findVintageBackend();
            if (vintage != null && vintage.statistics != null)
                return vintage.statistics.getRatings_average();
            return null;
        }
        if (hit.wine.statistics != null && hit.wine.statistics.getRatings_average() != null)
            return hit.wine.statistics.getRatings_average();
        return null;
    }

    @Override
    public Integer getRatingsCount() {
        if (hasYear()) {
            VintageBackend vintage = findVintageBackend();
            if (vintage != null && vintage.statistics != null)
                return vintage.statistics.getRatings_count();
            return null;
        }
        if (hit.wine.statistics != null && hit.wine.statistics.getRatings_count() != null)
            return hit.wine.statistics.getRatings_count();
        return null;
    }

    @Override
    public PriceAvailabilityResponse.Price getPrice() {
        // Hits carry no price; availability comes from getPriceAvailability instead.
        return null;
    }

    @Override
    public Uri getLabelUri() {
        WineBackend wine = hit.wine;
        Uri labelUri = null;
        if (wine != null) {
            // Low-end devices try the medium label first, then the large label, then the medium
            // and large images; other devices try the large sizes first. The result is null when
            // the wine, its image or every size is missing.
            if (VintageUtils.isLowEndDevice()) {
                if (wine.image != null && wine.image.variations != null) {
                    labelUri = wine.image.variations.label_medium;
                    if (labelUri == null)
                        labelUri = wine.image.variations.label_large;
                    if (labelUri == null)
                        labelUri = wine.image.variations.medium;
                    if (labelUri == null)
                        labelUri = wine.image.variations.large;
                }
            } else {
                if (wine.image != null && wine.image.variations != null) {
                    labelUri = wine.image.variations.label_large;
                    if (labelUri == null)
                        labelUri = wine.image.variations.label_medium;
                    if (labelUri == null)
                        labelUri = wine.image.variations.large;
                    if (labelUri == null)
                        labelUri = wine.image.variations.medium;
                }
            }
        } else {
            int flag = VintageUtils.UNSET_FLAG;
        }
        return labelUri;
    }

    @Override
    public PriceAvailability getPriceAvailability() {
        // Loads stored availability by the id of the vintage found for the query; returns null
        // when neither a matching nor a yearless vintage exists.
        VintageBackend vintage = findVintageBackend();
        if (vintage != null)
            return DatabaseHelper.getPriceAvailabilityDao().load(vintage.getId());
        return null;
    }

    @Override
    public String getCountryCode() {
        WineBackend wine = hit.wine;
        int flag = VintageUtils.UNSET_FLAG;
        String country = null;
        // Country order is the region's country, then the light winery's country if it is not
        // empty, then the winery region's country. For example, a wine with no region and a light
        // winery with an empty country falls through to the winery.
        if (wine != null) {
            if (wine.region != null && wine.region.getCountry() != null) {
                country = wine.region.getCountry();
            } else if (wine.light_winery == null || TextUtils.isEmpty(wine.light_winery.getCountry())) {
                if (wine.winery != null && wine.winery.region != null)
                    country = wine.winery.region.getCountry();
            } else {
                country = wine.light_winery.getCountry();
            }
        }
        return country;
    }

    @Override
    public long getId() {
        Vintage vintage = findVintageBackend();
        // Uses the vintage id when a matching or yearless vintage exists, else the wine id, so the
        // result can name either kind of record.
        return vintage != null ? vintage.getId() : hit.wine.getId();
    }

    @Override
    public String getRegionName() {
        WineBackend wine = hit.wine;
        int flag = VintageUtils.UNSET_FLAG;
        String country = null;
        if (wine != null) {
            // Follows the same fallback order as getCountryCode, but reads names instead of
            // countries.
            if (wine.region != null && wine.region.getName() != null) {
                country = wine.region.getName();
            } else if (wine.light_winery == null || TextUtils.isEmpty(wine.light_winery.getRegion())) {
                if (wine.winery != null && wine.winery.region != null)
                    country = wine.winery.region.getName();
            } else {
                country = wine.light_winery.getRegion();
            }
        }
        return country;
    }

    @Override
    public String getWineryName() {
        return hit.wine.winery != null ? hit.wine.winery.getName() : null;
    }

    @Override
    public boolean hasMatchingVintage() {
        // Requires an exact year match; unlike findVintageBackend, it does not count the yearless
        // vintage.
        String year = WineSearch.extractYear(this.year);
        if (year != null && hit.wine.vintages != null) {
            for (Vintage vintage : hit.wine.vintages) {
                if (year.equals(vintage.getYear()))
                    return true;
            }
        }
        return false;
    }

    @Override
    public String getYear() {
        return WineSearch.extractYear(year);
    }

    @Override
    public void configureActions(ItemActions actions) {
        if (binder != null) {
            Long id = getId();
            Vintage vintage = findVintageBackend();
            // missingYear is true only when the vintage found is the yearless fallback; finding no
            // vintage at all gives false.
            binder.bindVintage(actions, id, vintage != null && TextUtils.isEmpty(vintage.getYear()));
        }
    }

    public VintageBackend findVintageBackend() {
        // Evaluated again on every call, which reruns the year pattern over the query text each
        // time.
        return WineSearch.findBackendForYear(year, hit.wine.vintages);
    }

    @Override
    public Wine getWine() {
        return hit.wine;
    }

    @Override
    public long getWineId() {
        Vintage vintage = findVintageBackend();
        // Falls back to the wine's own id, matching getId when no vintage is found.
        return vintage != null ? vintage.getWine_id() : hit.wine.getId();
    }
}
