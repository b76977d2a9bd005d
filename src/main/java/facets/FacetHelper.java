package facets;

import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;

import app.cards.FilterCategory;
import app.explore.ErrorParser;

/**
 * Which filter categories the search results report facets for, and the facet of each.
 */
public final class FacetHelper {

    private FacetHelper() {
    }

    /**
     * True for the categories that have a facet in the results (country, region, style, grape,
     * vintage, pairing, bottle size, merchant); false for type, taste and special, and for null.
     */
    public static boolean isFacetCategory(FilterCategory category) {
        if (category == null) {
            return false;
        }
        switch (category) {
            case COUNTRY:
            case REGION:
            case STYLE:
            case GRAPE:
            case VINTAGE:
            case PAIRING:
            case BOTTLE_SIZE:
            case MERCHANT:
                return true;
            default:
                return false;
        }
    }

    public static Facet findFacet(FilterCategory category, Facets facets) {
        return ErrorParser.buildFacet(category, facets);
    }
}
