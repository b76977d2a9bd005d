/*
 * Holds the sort order and filter chips for a sort-and-filter screen. The selection map from the
 * Bundle, or a default holding only the stored sort order, goes through the sortAndFilterSelection
 * setter, which republishes sortLiveData and listLiveData. In init a coroutine loads unselected
 * suggestions into items, shown only while the list is empty.
 */
package app.viewmodel.tasks

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.FilterKey
import app.search.filters.FilterType
import app.search.filters.SortOrder
import app.search.filters.WineListSource
import app.search2.FilterItem
import app.util2.WineListPrefs
import kotlinx.coroutines.launch

class SortAndFilterViewModel(
    resources: Resources,
    extras: Bundle,
    listName: String,
    wineListType: WineListSource
) : ViewModel() {

    val sortLiveData = MutableLiveData<SortOrder>()
    val listLiveData = MutableLiveData<List<FilterItem>>()
    var items: List<FilterItem> = mutableListOf()

    var blendedAllowed = true
    var blendedShown = true

    /**
     * The initializer bypasses the setter; the first pass is the assignment in init, which relies
     * on sortLiveData and listLiveData being declared above. Setting LiveData.value needs the main
     * thread.
     */
    var sortAndFilterSelection: HashMap<FilterKey, ArrayList<String>> = hashMapOf()
        set(value) {
            field = value
            sortLiveData.value = sortOption()

            // Flatten the items to new FilterItem objects if selected
            val outputItems = sortAndFilterSelection.map {
                val type = when (it.key) {
                    FilterKey.SORT -> FilterType.NONE
                    FilterKey.GRAPE -> FilterType.CATEGORYTYPE_GRAPE
                    FilterKey.FOOD -> FilterType.CATEGORYTYPE_FOOD
                    FilterKey.REGION -> FilterType.CATEGORYTYPE_REGION
                    FilterKey.PLACE -> FilterType.CATEGORYTYPE_PLACE
                    FilterKey.COUNTRY -> FilterType.CATEGORYTYPE_COUNTRY
                    FilterKey.WINES_TYPE -> FilterType.CATEGORYTYPE_WINES_TYPE
                    FilterKey.WINES_STYLE -> FilterType.CATEGORYTYPE_WINES_STYLE
                    FilterKey.STYLE -> FilterType.CATEGORYTYPE_WINES_STYLE
                }
                type to it.value
            }.filter { it.first != FilterType.NONE && it.second.isNotEmpty() }
             .flatMap { item -> item.second.map { element -> FilterItem(item.first, element, true)  } }
             .toList()

            // Replace current items if anything is selected, otherwise fall back to a copy of the suggestions
            listLiveData.value = if (outputItems.isEmpty()) copyItems() else outputItems
        }

    init {
        var hashMap: HashMap<FilterKey, ArrayList<String>>? = null
        if (extras.containsKey("sort_and_filter_selection")) {
            // A missing key or a value that is not a HashMap leaves hashMap null, so the default
            // below is used.
            hashMap = extras.getSerializable("sort_and_filter_selection") as? HashMap<FilterKey, ArrayList<String>>
        }
        if (hashMap == null) {
            hashMap = hashMapOf(
                FilterKey.SORT to arrayListOf(
                    WineListPrefs.getWineListSortType(listName).toString()
                )
            )
        }
        sortAndFilterSelection = hashMap

        if (extras.containsKey("HIDE_BLENDED")) {
            // HIDE_BLENDED true turns both flags false; false or absent leaves both true.
            blendedShown = !extras.getBoolean("HIDE_BLENDED")

            if (!blendedShown) {
                blendedAllowed = false
            }
        }

        viewModelScope.launch {
            LoadFilterSuggestionsCoroutine(wineListType, resources, this@SortAndFilterViewModel).invoke()
        }
    }

    fun copyItems(): List<FilterItem> {
        return items.map { it.clone() as FilterItem }.toList()
    }

    fun currentItems(): List<FilterItem> {
        return listLiveData.value ?: copyItems()
    }

    fun sortOption(): SortOrder {
        val value = sortAndFilterSelection.entries.firstOrNull { it.key == FilterKey.SORT }?.value?.firstOrNull()
        // No SORT entry, or an empty list under it, falls back to LATEST_WINES; otherwise the
        // first string is read as an ordinal, so "2" gives SortOrder.values()[2].
        val index = if (value != null) value.toInt() else SortOrder.LATEST_WINES.ordinal
        return SortOrder.values()[index]
    }
}
