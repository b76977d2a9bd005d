package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.TypedItemAdapter
import app.ui.bindings.FrameBinding
import com.soltator.garvodex.R

/**
 * The row shown at the end of a list while its next items are loading; its layout holds the spinner.
 */
class LoadingViewHolder(
    adapter: TypedItemAdapter,
    parent: ViewGroup
) : TypedItemAdapter.TypedViewHolder<TypedItemAdapter.TypedItem, FrameBinding>(
    adapter,
    FrameBinding(LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false) as FrameLayout)
) {

    override fun bind(item: TypedItemAdapter.TypedItem) {}

    companion object {

        @JvmField
        val LAYOUT_RES = R.layout.discover_loading_item
    }
}
