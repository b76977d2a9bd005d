/*
 * Binds one full-width card. It calls bindSection with no second item, then binds the title, both
 * images and the second image, and installs a click listener that opens the item at slot 0.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.TypedItemAdapter
import app.ui.bindings.BlurredCardBinding
import com.soltator.garvodex.R
import discover.DiscoverViewHolder.DiscoverItemData
import net.ellazo.EventTracker

class FullWidthCardViewHolder(
    adapter: TypedItemAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverViewHolder<BlurredCardBinding>(
    tracker, adapter, BlurredCardBinding.bind(
        LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false)
    )
) {
    /**
     * The cast throws ClassCastException if any other item type is routed to this holder.
     */
    override fun bind(item: TypedItemAdapter.TypedItem) = with(item as FullWidthCardData) {
        bindSection(id, this, null, name, adapterPosition)
        bindTitle(this, binding.titleText)
        loadImages(imageUri, binding.backgroundImage, binding.visibleImage, sectionType, imageOption, itemKey)
        bindSecondImage(this, binding.secondImage)
        binding.root.setOnClickListener {
            // adapterPosition is read when the card is tapped, not captured when it is bound.
            openItem(it.context, adapterPosition, 0, sectionType, itemKey, name)
        }
    }

    companion object {
        @JvmField
        val LAYOUT_RES = R.layout.discover_full_width_card_item
    }

    class FullWidthCardData : DiscoverItemData()
}
