/*
 * Lets a ViewModelProvider build SortAndFilterViewModel from its constructor arguments; create
 * ignores the requested class and casts the new instance to T unchecked.
 */
package app.viewmodel.tasks

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.filters.WineListSource

class SortAndFilterViewModelFactory(
    private val resources: Resources,
    private val extras: Bundle,
    private val listName: String,
    private val wineListType: WineListSource
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SortAndFilterViewModel(resources, extras, listName, wineListType) as T
    }
}
