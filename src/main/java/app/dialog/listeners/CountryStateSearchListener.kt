/*
 * Filters the fragment's cities list as the search text changes, puts the result into the
 * fragment's adapter and refreshes the whole list each time.
 */
package app.dialog.listeners

import android.widget.SearchView
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment
import com.soltator.models.ListItem
import java.util.ArrayList

class CountryStateSearchListener(private val fragment: SelectCountryAndStateWithSearchDialogFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        val adapter = fragment.countryOrStateAdapter
        // A blank query restores the full list, headers included.
        if (query.isBlank()) {
            adapter.items = fragment.cities
            adapter.notifyDataSetChanged()
        } else {
            val filterList = ArrayList<ListItem>()
            fragment.cities.forEach { listItem ->
                if (!listItem.isHeader) {
                    // Matches when any space-separated word of the title starts with the query,
                    // ignoring case; for example, query "san" matches "Costa San Luis" through the
                    // word "san".
                    val queryMatches = listItem.title.lowercase()
                        .split(" ")
                        .toSet()
                        .any { word -> word.startsWith(query.lowercase()) }
                    // Titles already added are skipped, so each title appears once; this check
                    // scans the filtered list again for every city.
                    if (queryMatches && !filterList.any { listItem.title == it.title }) {
                        filterList.add(listItem)
                    }
                }
            }
            adapter.items = filterList
            adapter.notifyDataSetChanged()
        }
        // Returning false leaves SearchView's default handling in place.
        return false
    }
}
