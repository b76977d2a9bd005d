/*
 * Gives each wine sort order a string resource id for its localized label plus a fixed English
 * label, both exposed as public final fields.
 */
package app.search.filters;

import com.soltator.database.R;

public enum SortOrder {
    /**
     * LATEST_WINES passes 0 where the others pass a resource id, and Android never assigns 0 to a
     * resource.
     */
    LATEST_WINES(0, "Latest"),
    LOWEST_PRICE_WINES(R.string.by_lowest_price, "Lowest Price"),
    HIGHEST_PRICE_WINES(R.string.by_highest_price, "Highest Price"),
    BEST_AVERAGE_RATING(R.string.by_Best_Average_Rating, "Average Rating"),
    MY_RATED_WINES(R.string.by_My_Best_Rated, "My Best Rated"),
    ALPHABETICAL_SORTED_WINES(R.string.by_alphabetical, "Alphabetical"),
    DRINGKING_WINDOW_WINES(R.string.by_When_to_Drink, "When to Drink"),
    SORT_BY_YEAR(R.string.by_Year, "Year");

    public final int labelResId;
    public final String label;

    SortOrder(Integer labelResId, String label) {
        this.labelResId = labelResId;
        this.label = label;
    }
}
