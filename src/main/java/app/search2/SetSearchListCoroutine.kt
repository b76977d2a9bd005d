/*
 * Builds the suggestion list for a SearchCategoryAdapter from up to five category lists, in the
 * order wine types, grapes, wine styles, countries, regions. Without an active filter, each
 * category is trimmed with remainingSlots, so the list stays within totalLimit and each category
 * adds at most maxPerCategory. With the filter active, every entry is kept. The result is posted
 * to the adapter's main-looper handler as a SearchResultsUpdater.
 */
package app.search2

import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Region
import com.soltator.databasemanager.vivinomodels.WineStyle
import com.soltator.databasemanager.vivinomodels.WineType

internal suspend fun setSearchList(adapter: SearchCategoryAdapter, query: String?, wineTypes: List<WineType>?, grapes: List<Grape>?, wineStyles: List<WineStyle>?, countries: List<Country>?, regions: List<Region>?, filterActive: Boolean) {

    // True when the new query equals the previous one
    adapter.queryChanged = adapter.filterWords.equals(query, false)

    // Must follow the comparison above, which reads the old filterWords.
    adapter.filterWords = query
    val items = ArrayList<Any>()
    // Counts every entry of each non-empty input, before trimming or the wine-count cut.
    var size = 0


    if (wineTypes != null && wineTypes.isNotEmpty()) {

        size += wineTypes.size

        if (!filterActive) {
            items.addAll(wineTypes.take(adapter.remainingSlots(adapter, items)))
        } else {
            items.addAll(wineTypes)
        }
    }

    if (grapes != null && grapes.isNotEmpty()) {

        size += grapes.size

        val safeList = ArrayList<Grape>()
        // Grapes and countries are kept only up to the first entry with no wines; that entry and
        // all after it are dropped, even with the filter active.
        if (filterActive) {
            for (g in grapes) {
                if (g.getWines_count() > 0) {
                    safeList.add(g)
                } else break
            }
        } else {
            for (g in grapes.take(adapter.remainingSlots(adapter, items))) {
                if (g.getWines_count() > 0) {
                    safeList.add(g)
                } else break
            }
        }
        items.addAll(safeList)
    }

    if (wineStyles != null && wineStyles.isNotEmpty()) {

        size += wineStyles.size

        if (!filterActive) {
            items.addAll(wineStyles.take(adapter.remainingSlots(adapter, items)))
        } else {
            items.addAll(wineStyles)
        }
    }

    if (countries != null && countries.isNotEmpty()) {
        size += countries.size
        val safeList = ArrayList<Country>()
        if (filterActive) {
            for (g in countries) {
                if (g.getWines_count() > 0) {
                    safeList.add(g)
                } else break
            }
        } else {
            for (g in countries.take(adapter.remainingSlots(adapter, items))) {
                if (g.getWines_count() > 0) {
                    safeList.add(g)
                } else break
            }
        }
        items.addAll(safeList)
    }
    if (regions != null && regions.isNotEmpty()) {
        size += regions.size
        if (!filterActive) {
            items.addAll(regions.take(adapter.remainingSlots(adapter, items)))
        } else {
            items.addAll(regions)
        }
    }

    // Example, unfiltered: 2 wine types take 2 of 3 slots, 4 grapes get 3 slots, and styles get 0,
    // so there are 5 items while size 9 sets showAll.
    adapter.showAll = size > adapter.totalLimit
    adapter.handler.post(SearchResultsUpdater(adapter, items, filterActive))
}
