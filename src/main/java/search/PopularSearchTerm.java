package search;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.search3.FilterBuilder;
import app.util2.ExploreFilters;
import models.PopularSearchItem;

/**
 * The ready-made searches the explore tab offers under popular searches: a picture, a title, the
 * wine types searched and the least average rating. Each is prepared into a PopularSearchItem
 * within the stored price range and its currency, so the items are prepared again once a new
 * price range has arrived.
 * The searches themselves are named nowhere in the code at hand: the constants are still to be
 * given (FilterSectionAdapter picks five of them).
 */
public enum PopularSearchTerm {
    ;

    @DrawableRes
    public final int imageRes;
    @StringRes
    public final int titleRes;
    public final WineType[] wineTypes;
    public final Float averageRating;

    /** The terms last prepared, which clear prepares again. */
    public static List<PopularSearchTerm> prepared = new ArrayList<>();

    PopularSearchTerm(@DrawableRes int imageRes, @StringRes int titleRes, Float averageRating, WineType... wineTypes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.averageRating = averageRating;
        this.wineTypes = wineTypes;
    }

    /** This term's search within the stored price range. */
    public final GarvoDexSearch newSearch() {
        GarvoDexSearch search = FilterBuilder.newEmptySearch();
        search.setWine_types(new ArrayList<>(Arrays.asList(this.wineTypes)));
        search.setAverage_rating(this.averageRating);
        Float[] range = ExploreFilters.getPriceRange();
        search.setPrice_range_minimum(range[0]);
        search.setPrice_range_maximum(range[1]);
        PriceRange priceRange = FilterBuilder.getStoredPriceRange(true);
        if (priceRange != null) {
            search.setCurrency(priceRange.currency);
        }
        return search;
    }

    /** The items for the given terms, in their order; the terms are kept for clear. */
    public static List<PopularSearchItem> prepare(List<PopularSearchTerm> terms) {
        prepared = new ArrayList<>(terms);
        ArrayList<PopularSearchItem> items = new ArrayList<>(terms.size());
        for (PopularSearchTerm term : terms) {
            items.add(new PopularSearchItem(term.imageRes, term.titleRes, term.newSearch()));
        }
        return items;
    }

    /**
     * Drops the given items, prepared under an older price range, and puts the same terms back in
     * the same list, prepared under the stored one.
     */
    public static void clear(List<PopularSearchItem> items) {
        items.clear();
        items.addAll(prepare(prepared));
    }
}
