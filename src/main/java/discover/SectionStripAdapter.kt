package discover

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.TypedItemAdapter
import net.ellazo.EventTracker

/**
 * The items of one horizontal discover row, all shown with the same card or pill holder.
 */
class SectionStripAdapter(
    private val tracker: EventTracker,
    viewType: Int,
    items: List<TypedItemAdapter.TypedItem>
) : TypedItemAdapter() {

    init {
        addItems(viewType, items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        FullWidthCardViewHolder.LAYOUT_RES -> FullWidthCardViewHolder(this, parent, tracker)
        FullWidthPillViewHolder.LAYOUT_RES -> FullWidthPillViewHolder(this, parent, tracker)
        else -> throw(RuntimeException("Undefined View Type!"))
    }
}
