/*
 * Creates top-story view holders for the explore section, choosing the holder class by the layout
 * constant it exposes. Items must be added to the base adapter with one of these constants as view
 * type, since any other value throws. Each holder gets this adapter and the event tracker, and one
 * kind also gets the activity.
 */
package app.ui

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import net.ellazo.EventTracker
import app.topstory.CrazyTopStoryViewHolder
import app.topstory.GenericTopStoryViewHolder
import app.topstory.SameTopStoryViewHolder

class ExploreSectionAdapter
(private val tracker: EventTracker,
    private val context: FragmentActivity
): TypedItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GenericTopStoryViewHolder.LAYOUT_ID -> {
                GenericTopStoryViewHolder(this, parent, tracker)
            }

            CrazyTopStoryViewHolder.LAYOUT_ID -> {
                CrazyTopStoryViewHolder(this, parent, tracker)
            }

            SameTopStoryViewHolder.layoutRes -> {
                SameTopStoryViewHolder(this, parent, tracker, context)
            }

            else -> throw RuntimeException("Undefined View Type!")
        }
    }
}
