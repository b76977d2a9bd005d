/*
 * Builds the view holder for each row of a TypedItemAdapter by matching the requested view type
 * against each holder class's LAYOUT_RES constant. Holders that show content also receive the
 * shared EventTracker, while the loading, divider and error holders get only the adapter and the
 * parent view.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.TypedItemAdapter
import discover.DividerViewHolder
import discover.DoubleCardViewHolder
import discover.DoublePillViewHolder
import discover.ErrorViewHolder
import discover.FullWidthCardViewHolder
import discover.FullWidthPillViewHolder
import discover.HeaderViewHolder
import discover.LoadingViewHolder
import discover.SinglePillHorizontalViewHolder
import discover.SingleCardHorizontalViewHolder
import net.ellazo.EventTracker

class ViewTypeAdapter(val tracker: EventTracker) : TypedItemAdapter() {
    /**
     * An unknown view type throws a RuntimeException, so every view type the items report must
     * have a branch here; when takes the first match, so two holders sharing a LAYOUT_RES value
     * would both resolve to the earlier branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        LoadingViewHolder.LAYOUT_RES -> LoadingViewHolder(this, parent)
        HeaderViewHolder.LAYOUT_RES -> HeaderViewHolder(this, parent, tracker)
        DoublePillViewHolder.LAYOUT_RES -> DoublePillViewHolder(this, parent, tracker)
        DoubleCardViewHolder.LAYOUT_RES -> DoubleCardViewHolder(this, parent, tracker)
        FullWidthCardViewHolder.LAYOUT_RES -> FullWidthCardViewHolder(this, parent, tracker)
        FullWidthPillViewHolder.LAYOUT_RES -> FullWidthPillViewHolder(this, parent, tracker)
        SingleCardHorizontalViewHolder.LAYOUT_RES -> SingleCardHorizontalViewHolder(this, parent, tracker)
        SinglePillHorizontalViewHolder.LAYOUT_RES -> SinglePillHorizontalViewHolder(this, parent, tracker)
        DividerViewHolder.LAYOUT_RES -> DividerViewHolder(this, parent)
        ErrorViewHolder.LAYOUT_RES -> ErrorViewHolder(this, parent)
        else -> throw(RuntimeException("Undefined View Type!"))
    }
}
