/*
 * Shows two smaller pill cards side by side in one list row, with SmallBlurredCardBinding halves
 * filled from FullWidthPillData. bind calls bindSection once with both halves and an empty string
 * for the name. For each non-null half it then sets the title, loads the images and installs a
 * click listener carrying slot 0 or 1. Unlike the double card row, it binds no second image. A
 * null half becomes INVISIBLE and keeps its space, so the other pill's position does not change.
 */
package discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ViewTypeAdapter
import app.ui.TypedItemAdapter
import app.ui.bindings.SmallBlurredCardBinding
import app.ui.bindings.TwoSmallCardsBinding
import com.soltator.garvodex.R
import discover.DiscoverViewHolder.DiscoverItemData
import net.ellazo.EventTracker

class DoublePillViewHolder(
    adapter: ViewTypeAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverViewHolder<TwoSmallCardsBinding>(tracker, adapter, inflate(parent)) {

    override fun bind(item: TypedItemAdapter.TypedItem) = with(item as DoublePillData) {

        // The name argument is an empty string here, while the card row passes the item's name.
        bindSection(id, pair.first, pair.second, "", adapterPosition)

        pair.first?.let {

            // Reset to VISIBLE because a recycled holder may have hidden it while showing a row
            // whose first pill was null.
            binding.firstCard.root.visibility = View.VISIBLE

            bindTitle(it, binding.firstCard.titleText)

            // The image arguments come from the pill's data, not from the DoublePillData row.
            it.imageUri.let { img ->
                loadImages(
                    img,
                    binding.firstCard.backgroundImage,
                    binding.firstCard.visibleImage,
                    it.sectionType,
                    it.imageOption,
                    it.itemKey
                )
            }

            binding.firstCard.root.setOnClickListener { view ->
                with(it) {
                    // Inside with(it), sectionType, itemKey and name belong to the pill.
                    // adapterPosition is read at tap time, so it reflects any moves made after
                    // binding.
                    openItem(view.context, adapterPosition, 0, sectionType, itemKey, name)
                }
            }

        } ?: run { binding.firstCard.root.visibility = View.INVISIBLE }

        // Mirrors the first pill with slot index 1. The elvis branch hides the view when the
        // second pill is null.
        pair.second?.let {

            binding.secondCard.root.visibility = View.VISIBLE

            bindTitle(it, binding.secondCard.titleText)

            it.imageUri.let { img ->
                loadImages(
                    img,
                    binding.secondCard.backgroundImage,
                    binding.secondCard.visibleImage,
                    it.sectionType,
                    it.imageOption,
                    it.itemKey
                )
            }

            binding.secondCard.root.setOnClickListener { view ->
                with(it) {
                    openItem(view.context, adapterPosition, 1, sectionType, itemKey, name)
                }
            }
        } ?: run { binding.secondCard.root.visibility = View.INVISIBLE }
    }

    companion object {

        @JvmField
        val LAYOUT_RES = R.layout.discover_double_pill_item

        /**
         * Inflates without attaching to the parent. Both half views must exist, or construction
         * fails with a NullPointerException that names the missing id.
         */
        private fun inflate(parent: ViewGroup): TwoSmallCardsBinding =
            LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false).run {

                TwoSmallCardsBinding(
                    this as ConstraintLayout,
                    findViewById<View>(R.id.first_item).let { firstItem ->
                        firstItem?.let {
                            SmallBlurredCardBinding.bind(it)
                        } ?: throw NullPointerException(
                            "Missing required view with ID: ${resources.getResourceName(
                                R.id.first_item
                            )}"
                        )
                    },
                    findViewById<View>(R.id.second_item).let { secondItem ->
                        secondItem?.let {
                            SmallBlurredCardBinding.bind(it)
                        } ?: throw NullPointerException(
                            "Missing required view with ID: ${resources.getResourceName(
                                R.id.second_item
                            )}"
                        )
                    }
                )
            }
    }

    /**
     * Holds the two pills for one row. Pair(pill, null) renders the first pill and leaves the
     * second slot blank.
     */
    class DoublePillData(
        val pair: Pair<FullWidthPillViewHolder.FullWidthPillData?, FullWidthPillViewHolder.FullWidthPillData?>
    ) : DiscoverItemData()

}
