package app.search.filters;

/**
 * The list a wine list screen draws its wines from: all wines, the user's rated wines, the cellar or the wishlist.
 */
public enum WineListSource {
    ALL_WINES,
    RATED_WINES,
    MYCOLLECTION_WINES,
    WISHLISTED_WINES
}
