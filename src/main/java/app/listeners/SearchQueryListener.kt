/*
 * Drives search on the tracking overview. Every query change goes to the event adapter's filter.
 * Submitting does nothing further but still returns true, marking the event as handled.
 */
package app.listeners

import androidx.appcompat.widget.SearchView
import com.soltator.activities.TrackingOverviewActivity
import tracking.TrackedEventAdapter

class SearchQueryListener(private val activity: TrackingOverviewActivity) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextChange(query: String): Boolean {
        val adapter: TrackedEventAdapter = activity.eventAdapter
        adapter.filter.filter(query)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }
}
