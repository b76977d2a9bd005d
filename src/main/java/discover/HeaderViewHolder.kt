/*
 * Binds a section heading row in the discover list. bind shows or hides the show-more icon
 * according to HeaderData. The whole row is clickable only while that icon is visible, and the
 * heading string is chosen from the section type. A tap opens explore results for the section and
 * calls trackSectionClick with a "tap headline" label. Every bind sets the icon's visibility, the
 * row's listener and the title.
 */
package discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ViewTypeAdapter
import app.ui.TypedItemAdapter
import app.ui.bindings.HeaderBinding
import app.util2.ExploreFilters
import com.soltator.jsonModels.SectionType
import com.soltator.views.SpannableTextView
import com.soltator.garvodex.R
import discover.DiscoverViewHolder.DiscoverSectionData
import net.ellazo.EventTracker

class HeaderViewHolder(
    adapter: ViewTypeAdapter,
    parent: ViewGroup,
    tracker: EventTracker
) : DiscoverViewHolder<HeaderBinding>(
    tracker,
    adapter,
    inflate(parent)
) {

    override fun bind(item: TypedItemAdapter.TypedItem) {

        with(item as HeaderData) {

            // GONE rather than INVISIBLE, so a header without show-more gives up the icon's space.
            if (showMore) binding.imgShowMore.visibility = View.VISIBLE
            else binding.imgShowMore.visibility = View.GONE

            // The listener is cleared when show-more is hidden, so a recycled header drops any
            // handler set earlier.
            if(binding.imgShowMore.visibility == View.VISIBLE) binding.root.setOnClickListener { view ->
                val position = adapterPosition
                // Inside run, this is the non-null sectionType and this@with is the view's
                // context.
                with(view.context) {
                    // A null sectionType makes the tap do nothing, even though the show-more icon
                    // is visible.
                    sectionType?.run {
                        ExploreFilters.openExploreResults(filterType, this@with)
                        trackSectionClick(
                            this,
                            null,
                            position,
                            null,
                            "tap headline"
                        )
                    }
                }

            } else {
                binding.root.setOnClickListener(null)
                // setOnClickListener(null) alone leaves the view clickable, because Android marks
                // a view clickable on any setOnClickListener call. This line undoes that.
                binding.root.isClickable = false
            }

            // Any SectionType not listed, or a null sectionType, falls to the else branch and gets
            // a null title.
            val title: Int? = when (sectionType) {
                SectionType.WINE_TYPE -> R.string.explore_wines_type
                SectionType.REGION -> R.string.explore_by_region
                SectionType.GRAPE -> R.string.explore_by_grape
                SectionType.COUNTRY -> R.string.winemaking_countries

                SectionType.FOOD_PAIRING -> R.string.explore_by_pairing
                SectionType.WINE_STYLE -> R.string.explore_by_style
                // OFFER and GREAT_DEAL share one heading string.
                SectionType.OFFER -> R.string.score_a_great_deal
                SectionType.GREAT_DEAL -> R.string.score_a_great_deal
                SectionType.MERCHANT -> R.string.browse_by_merchant
                else -> null
            }

            // With a null title the text is cleared, so a recycled holder does not keep another
            // section's heading.
            if (title != null) binding.title.setText(title) else binding.title.text = ""
        }
    }


    companion object {

        @JvmField
        val LAYOUT_RES = R.layout.discover_header_item

        /**
         * Inflates without attaching to the parent and looks up both views. A missing
         * img_show_more or title view throws a NullPointerException that names its resource id.
         */
        private fun inflate(parent: ViewGroup): HeaderBinding =
            LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false).run {
                HeaderBinding(
                    this as ConstraintLayout,
                    findViewById<ImageView>(R.id.img_show_more).let { imgShowMore ->

                        imgShowMore?.let {
                            it
                        } ?: throw NullPointerException(
                            "Missing required view with ID: ${resources.getResourceName(
                                R.id.img_show_more
                            )}"
                        )
                    },
                    findViewById<SpannableTextView>(R.id.title).let { title ->
                        title?.let {
                            it
                        } ?: throw NullPointerException(
                            "Missing required view with ID: ${resources.getResourceName(
                                R.id.title
                            )}"
                        )
                    }
                )
            }
    }

    /**
     * showMore defaults to false, so a header built without it shows no icon and has no click
     * handler.
     */
    class HeaderData(val showMore: Boolean = false) : DiscoverSectionData()
}
