package discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ViewTypeAdapter
import app.ui.TypedItemAdapter
import app.ui.bindings.BlurredCardBinding
import app.ui.bindings.TwoWineCardsBinding
import com.soltator.garvodex.R
import discover.DiscoverViewHolder.DiscoverItemData
import net.ellazo.EventTracker

class DoubleCardViewHolder(
    adapter: ViewTypeAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverViewHolder<TwoWineCardsBinding>(tracker, adapter, inflate(parent)) {

    /**
     * Binds a row holding up to two cards; either slot of the pair may be null, and that slot then
     * stays blank.
     */
    override fun bind(item: TypedItemAdapter.TypedItem) = with(item as DoubleCardData) {

        // Both slots are reported together under one section id, even when one of them is null.
        bindSection(id, pair.first, pair.second, name, adapterPosition)

        // Visibility is set on every bind because recycled holders keep the state of the previous
        // row.
        pair.first?.let {

            binding.firstItem.root.visibility = View.VISIBLE

            bindTitle(it, binding.firstItem.txtTitle)

            it.imageUri.let { img ->
                loadImages(
                    img,
                    binding.firstItem.backgroundFullImage,
                    binding.firstItem.backgroundVisibleImage,
                    it.sectionType,
                    it.imageOption,
                    it.itemKey
                )
            }

            bindSecondImage(it, binding.firstItem.secondImage)

            // The listener is replaced on each bind, so a recycled row never opens the item it
            // showed before.
            binding.firstItem.root.setOnClickListener { view ->
                with(it) {
                    // Index 0 marks the left card within the row; the position is read when the
                    // click happens, not when the row is bound.
                    openItem(view.context, adapterPosition, 0, sectionType, itemKey, name)
                }
            }

        } ?: run { binding.firstItem.root.visibility = View.INVISIBLE }

        pair.second?.let {

            binding.secondItem.root.visibility = View.VISIBLE

            bindTitle(it, binding.secondItem.txtTitle)

            it.imageUri.let { img ->
                loadImages(
                    img,
                    binding.secondItem.backgroundFullImage,
                    binding.secondItem.backgroundVisibleImage,
                    it.sectionType,
                    it.imageOption,
                    it.itemKey
                )
            }

            bindSecondImage(it, binding.secondItem.secondImage)

            binding.secondItem.root.setOnClickListener { view ->
                with(it) {
                    // Index 1 marks the right card, so clicks in one row can tell the two cards
                    // apart.
                    openItem(view.context, adapterPosition, 1, sectionType, itemKey, name)
                }
            }
        } ?: run { binding.secondItem.root.visibility = View.INVISIBLE }
    }

    companion object {

        @JvmField
        val LAYOUT_RES = R.layout.discover_double_card_item

        /**
         * Builds the binding by hand; a missing child id fails at inflation with the resource name
         * in the message, not later during bind.
         */
        private fun inflate(parent: ViewGroup): TwoWineCardsBinding =
            LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false).run {
                // The cast assumes the layout's root is a ConstraintLayout; any other root throws
                // ClassCastException here.
                TwoWineCardsBinding(
                    this as ConstraintLayout,
                    findViewById<View>(R.id.first_item).let { firstItem ->
                        firstItem?.let {
                            BlurredCardBinding.bind(it)
                        } ?: throw NullPointerException(
                            "Missing required view with ID: ${resources.getResourceName(
                                R.id.first_item
                            )}"
                        )
                    },
                    findViewById<View>(R.id.second_item).let { secondItem ->
                        secondItem?.let {
                            BlurredCardBinding.bind(it)
                        } ?: throw NullPointerException(
                            "Missing required view with ID: ${resources.getResourceName(
                                R.id.second_item
                            )}"
                        )
                    }
                )
            }
    }

    class DoubleCardData(
        val pair: Pair<FullWidthCardViewHolder.FullWidthCardData?, FullWidthCardViewHolder.FullWidthCardData?>
    ) : DiscoverItemData()

}
