/*
 * Builds the default filter suggestions from the sort-and-filter DAO for the given list source and
 * hands them to SortAndFilterViewModel as unselected FilterItems.
 */
package app.viewmodel.tasks

import android.content.res.Resources
import app.search.filters.FilterType
import app.search.filters.WineListSource
import app.search2.FilterItem
import app.util.SharedState

class LoadFilterSuggestionsCoroutine(
    private val wineListType: WineListSource,
    private val resources: Resources,
    private val viewModel: SortAndFilterViewModel
) {
    suspend operator fun invoke() {
        val suggestions = mutableListOf<FilterItem>()

        SharedState.getSortAndFilterDAO(wineListType, resources)
            .loadWineTypes()
            .take(3)
            .forEach { suggestions += FilterItem(FilterType.CATEGORYTYPE_WINES_TYPE, it.wineTypeId, false) }

        SharedState.getSortAndFilterDAO(wineListType, resources)
            .loadCountries()
            .take(3)
            .forEach { suggestions += FilterItem(FilterType.CATEGORYTYPE_COUNTRY, it.countryCode, false) }

        SharedState.getSortAndFilterDAO(wineListType, resources)
            .loadGrapes()
            .take(3)
            .forEach { suggestions += FilterItem(FilterType.CATEGORYTYPE_GRAPE, it.grapeId.toString(), false) }

        // Up to three of each kind are gathered in the order types, countries, grapes, then cut to
        // six, so grapes appear only when types and countries give fewer than six: e.g. 2 types
        // and 1 country leave room for 3 grapes.
        viewModel.items = suggestions.take(6).toList()

        // Suggestions are shown only while the list is empty, so a selection already published by
        // the view model's setter is kept.
        if (viewModel.listLiveData.value.isNullOrEmpty()) {
            viewModel.listLiveData.value = viewModel.copyItems()
        }
    }
}
