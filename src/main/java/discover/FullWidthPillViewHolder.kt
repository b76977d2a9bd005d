/*
 * Binds one full-width pill: title, images, bindSection, and a click listener that opens the item
 * at slot 0. For offer items, bindSection gets the title text currently shown in the view in place
 * of the item's name.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.TypedItemAdapter
import app.ui.bindings.SmallBlurredCardBinding
import com.soltator.jsonModels.SectionType
import com.soltator.garvodex.R
import discover.DiscoverViewHolder.DiscoverItemData
import net.ellazo.EventTracker

class FullWidthPillViewHolder(
    adapter: TypedItemAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverViewHolder<SmallBlurredCardBinding>(
    tracker,
    adapter,
    SmallBlurredCardBinding.bind(LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false))
) {

    override fun bind(item: TypedItemAdapter.TypedItem) = with(item as FullWidthPillData) {

        // Must stay ahead of the offer branch, because that branch reads titleText only after
        // bindTitle has run on it.
        bindTitle(this, binding.titleText)
        loadImages(imageUri, binding.backgroundImage, binding.visibleImage, sectionType, imageOption, itemKey)
        // Offers are tracked with the title text as displayed
        if (sectionType == SectionType.OFFER) bindSection(
            id,
            this,
            null,
            binding.titleText.text?.toString(),
            adapterPosition
        )
        else
            bindSection(id, this, null, name, adapterPosition)

        // The listener always passes the item's name, even for offers, where bindSection above
        // gets the title text instead.
        binding.root.setOnClickListener {
            openItem(it.context, adapterPosition, 0, sectionType, itemKey, name)
        }

    }

    companion object {
        @JvmField
        val LAYOUT_RES = R.layout.discover_full_width_pill_item
    }

    class FullWidthPillData : DiscoverItemData()

}
