/*
 * Shows two discover cards side by side in one list row. bind casts the item to DoubleCardData and
 * calls bindSection once with the row's id, both halves and the row name. It then fills each half
 * from its own FullWidthCardData, in the same order each time: title, images, second image and
 * click listener. A null half is made INVISIBLE rather than GONE, so it keeps its layout space and
 * the other card does not shift. The binding comes from the private inflate and is handed to the
 * superclass constructor.
 */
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

    override fun bind(item: TypedItemAdapter.TypedItem) = with(item as DoubleCardData) {

        // Runs before the per-card checks, so it is called once per bind even when one or both
        // halves are null.
        bindSection(id, pair.first, pair.second, name, adapterPosition)

        pair.first?.let {

            // A recycled holder may have hidden this card for an earlier row whose first item was
            // null, so every non-null bind makes it visible again.
            binding.firstCard.root.visibility = View.VISIBLE

            bindTitle(it, binding.firstCard.titleText)

            // imageUri, sectionType, imageOption and itemKey all come from the first card's data,
            // not from the row item.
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

            bindSecondImage(it, binding.firstCard.secondImage)

            // Each bind installs a new listener, which replaces the one from any earlier row.
            binding.firstCard.root.setOnClickListener { view ->
                with(it) {
                    // Inside with(it), sectionType, itemKey and name resolve to the card's own
                    // values. adapterPosition is read at tap time, not bind time, and 0 marks the
                    // first slot.
                    openItem(view.context, adapterPosition, 0, sectionType, itemKey, name)
                }
            }

        } ?: run { binding.firstCard.root.visibility = View.INVISIBLE }

        // Same steps as the first card, except that slot index 1 is passed to openItem.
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

            bindSecondImage(it, binding.secondCard.secondImage)

            binding.secondCard.root.setOnClickListener { view ->
                with(it) {
                    openItem(view.context, adapterPosition, 1, sectionType, itemKey, name)
                }
            }
        } ?: run { binding.secondCard.root.visibility = View.INVISIBLE }
    }

    companion object {

        /**
         * JvmField exposes the layout id as a plain static field to Java callers.
         */
        @JvmField
        val LAYOUT_RES = R.layout.discover_double_card_item

        /**
         * Inflates with attachToRoot false so the list can attach the view itself, then wraps the
         * root and both card views. A root that is not a ConstraintLayout fails the cast.
         */
        private fun inflate(parent: ViewGroup): TwoWineCardsBinding =
            LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false).run {
                TwoWineCardsBinding(
                    this as ConstraintLayout,
                    findViewById<View>(R.id.first_item).let { firstItem ->
                        firstItem?.let {
                            // A missing first_item view throws a NullPointerException that names
                            // the resource, instead of leaving the card unbound.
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

    /**
     * Either half may be null. For example, Pair(card, null) shows only the first card and leaves
     * a blank slot that still takes up space.
     */
    class DoubleCardData(
        val pair: Pair<FullWidthCardViewHolder.FullWidthCardData?, FullWidthCardViewHolder.FullWidthCardData?>
    ) : DiscoverItemData()

}
