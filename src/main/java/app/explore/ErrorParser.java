package app.explore;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.cards.FilterCategory;

/**
 * Helpers the explore filter pages use to read the search model and the facets of an explore
 * result by filter category.
 */
public final class ErrorParser {

    /**
     * Whether the category has facets in an explore result (those buildFacet reads); type, taste
     * and special show fixed lists.
     */
    public static boolean isValidFilterType(FilterCategory filterType) {
        return filterType != null && filterType != FilterCategory.TYPE && filterType != FilterCategory.TASTE
                && filterType != FilterCategory.SPECIAL;
    }

    /**
     * Whether the search restricts the category: a non-empty id list, a set taste range, or the
     * award or natural flag turned on. Merchants are never counted as restricted.
     */
    public static boolean isFilterActive(FilterCategory filterType, GarvoDexSearch search) {
        if (filterType == null || search == null) {
            return false;
        }
        switch (filterType) {
            case TYPE:
                return hasItems(search.getWine_types());
            case COUNTRY:
                return hasItems(search.getCountry_codes());
            case REGION:
                return hasItems(search.getRegion_ids());
            case STYLE:
                return hasItems(search.getWine_style_ids());
            case GRAPE:
                return hasItems(search.getGrape_ids());
            case VINTAGE:
                return hasItems(search.getWine_years());
            case PAIRING:
                return hasItems(search.getFood_pairing_ids());
            case BOTTLE_SIZE:
                return hasItems(search.getBottle_size_ids());
            case SPECIAL:
                return Boolean.TRUE.equals(search.getWsa()) || Boolean.TRUE.equals(search.getNatural());
            case TASTE:
                return search.getIntensity() != null || search.getAcidity() != null || search.getTannin() != null
                        || search.getFizziness() != null || search.getSweetness() != null;
            default:
                return false;
        }
    }

    /**
     * The numeric ids of the search's wine types, empty when none are chosen.
     */
    public static List<Integer> getWineTypes(GarvoDexSearch search) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (search.getWine_types() != null) {
            for (WineType wineType : search.getWine_types()) {
                ids.add(wineType.number());
            }
        }
        return ids;
    }

    /**
     * The facet of the result that belongs to the category, or null when the result has none for
     * it.
     */
    public static Facet buildFacet(FilterCategory filterType, Facets facets) {
        if (filterType == null || facets == null) {
            return null;
        }
        switch (filterType) {
            case COUNTRY:
                return facets.country_codes;
            case REGION:
                return facets.region_ids;
            case STYLE:
                return facets.wine_style_ids;
            case GRAPE:
                return facets.grape_ids;
            case VINTAGE:
                return facets.wine_years;
            case PAIRING:
                return facets.food_ids;
            case BOTTLE_SIZE:
                return facets.bottle_size_ids;
            case MERCHANT:
                return facets.merchant_ids;
            default:
                return null;
        }
    }

    private static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }
}
