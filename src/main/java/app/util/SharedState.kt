package app.util

import android.content.res.Resources
import app.collection.CollectionStatsQuery
import app.collection.WineStatsQuery
import app.search.filters.WineListSource

/**
 * Hands the sort-and-filter screens the statistics queries of the list they show.
 */
object SharedState {

    /**
     * The cellar and the wishlist count their own vintages (CollectionStatsQuery accepts only
     * those two sources); every other list is counted over the user's vintages.
     */
    @JvmStatic
    fun getSortAndFilterDAO(source: WineListSource, resources: Resources): WineStatsQuery =
        if (source == WineListSource.MYCOLLECTION_WINES || source == WineListSource.WISHLISTED_WINES)
            CollectionStatsQuery(source, resources)
        else
            WineStatsQuery(source, resources)
}
