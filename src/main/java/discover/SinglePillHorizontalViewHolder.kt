package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.TypedItemAdapter
import app.ui.bindings.TwoListsBinding
import com.soltator.garvodex.R
import discover.DiscoverViewHolder.DiscoverSectionData
import net.ellazo.EventTracker

/**
 * A whole section in one row: its pills side by side in a list that scrolls sideways.
 */
class SinglePillHorizontalViewHolder(
    adapter: TypedItemAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverViewHolder<TwoListsBinding>(tracker, adapter, inflate(parent)) {

    override fun bind(item: TypedItemAdapter.TypedItem) = with(item as SinglePillHorizontalData) {
        binding.firstList.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.firstList.adapter = SectionStripAdapter(tracker, FullWidthPillViewHolder.LAYOUT_RES, items)
    }

    companion object {

        @JvmField
        val LAYOUT_RES = R.layout.discover_single_pill_horizontal_item

        /**
         * The layout is the list alone, so the root is the list too.
         */
        private fun inflate(parent: ViewGroup): TwoListsBinding =
            (LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false) as RecyclerView).let {
                TwoListsBinding(it, it)
            }
    }

    class SinglePillHorizontalData(val items: List<FullWidthPillViewHolder.FullWidthPillData>) : DiscoverSectionData()
}
