/*
 * Inflates the divider layout into a frame binding and binds no data, because the row has nothing
 * of its own to show.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.TypedItemAdapter
import app.ui.bindings.FrameBinding
import com.soltator.garvodex.R
import discover.DiscoverViewHolder.DiscoverSectionData

/**
 * The line that ends each non-empty section; it shows nothing of its own.
 */
class DividerViewHolder(
    adapter: TypedItemAdapter,
    parent: ViewGroup
) : TypedItemAdapter.TypedViewHolder<TypedItemAdapter.TypedItem, FrameBinding>(
    adapter,
    FrameBinding(LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false) as FrameLayout)
) {

    /**
     * Left empty: the layout alone draws the line, so any item leaves the view unchanged.
     */
    override fun bind(item: TypedItemAdapter.TypedItem) {}

    companion object {

        @JvmField
        val LAYOUT_RES = R.layout.discover_divider_item
    }

    /**
     * Extending DiscoverSectionData gives each divider a fresh id, which is also its stable item
     * id.
     */
    class DividerData : DiscoverSectionData()
}
