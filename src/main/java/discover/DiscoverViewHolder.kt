package discover

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsTracker.AnalyticsEvent
import app.ui.TypedItemAdapter
import app.util2.ExploreFilters
import app.util2.UrlUtils
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Food
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Region
import com.soltator.databasemanager.vivinomodels.WineImage
import com.soltator.databasemanager.vivinomodels.WineStyle
import com.soltator.jsonModels.SectionType
import com.soltator.restmanager.vivinomodels.MerchantBackend
import com.soltator.views.ViewUtils
import com.squareup.picasso.Picasso
import net.ellazo.EventTracker
import offers.OfferItem
import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of the discover section rows: binds an item's title and images, opens the explore results
 * of its section on a tap, and reports rows shown and tapped to the tracker.
 */
abstract class DiscoverViewHolder<B : ViewBinding>(
    val tracker: EventTracker,
    adapter: TypedItemAdapter,
    binding: B
) : TypedItemAdapter.TypedViewHolder<TypedItemAdapter.TypedItem, B>(adapter, binding) {

    /**
     * The discover experiment's config: the layout ("vertical" or "horizontal") and the url the
     * sections are loaded from.
     */
    class ExperimentConfig(val layout: String? = null, val url: String? = null) : Serializable

    /**
     * A row of a section; each row gets its own id, which is also its stable item id.
     */
    open class DiscoverSectionData : TypedItemAdapter.TypedItem {
        var sectionType: SectionType? = null
        val id: Long = nextId.incrementAndGet()

        override val itemId: Long
            get() = id
    }

    /**
     * One item of a section (a wine type, style, food, country, region, grape or merchant) as a
     * card or pill shows it.
     */
    open class DiscoverItemData : DiscoverSectionData() {
        var name: String? = null
        var nameRes: Int? = null
        var itemKey: String? = null
        var imageUri: String? = null
        /**
         * The section's hex colour for this item, drawn when the item has no image.
         */
        var imageOption: String? = null
        var countryCode: String? = null

        fun bind(hexColors: Map<String, String>?, item: Any?) {
            when (item) {
                is WineType -> {
                    itemKey = item.number().toString()
                    nameRes = item.getRStringId()
                    imageUri = location(ExploreFilters.getWineTypeBackground(item.number().toLong()))
                }
                is WineStyle -> {
                    itemKey = item.id?.toString()
                    name = item.name
                    imageUri = location(item.backgroundImage)
                }
                is Food -> {
                    itemKey = item.id?.toString()
                    name = item.name
                    imageUri = location(item.backgroundImage)
                }
                is Country -> {
                    itemKey = item.code
                    name = item.name
                    countryCode = item.code
                }
                is Region -> {
                    itemKey = item.id?.toString()
                    name = item.name
                    imageUri = location(item.wineImage)
                }
                is Grape -> {
                    itemKey = item.id?.toString()
                    name = item.name
                }
                is MerchantBackend -> {
                    itemKey = item.id.toString()
                    name = item.name
                }
                is OfferItem -> itemKey = item.id
                else -> itemKey = item?.toString()
            }
            imageOption = hexColors?.get(itemKey)
        }

        private fun location(image: WineImage?): String? =
            image?.location?.let { UrlUtils.httpsUrl(it) }
    }

    fun bindTitle(item: DiscoverItemData, view: TextView) {
        val res = item.nameRes
        if (res != null) view.setText(res) else view.text = item.name
    }

    /**
     * The image goes to both views (the full one blurs it); without an image both show the
     * item's colour.
     */
    fun loadImages(
        imageUri: String?,
        fullImage: ImageView,
        visibleImage: ImageView,
        sectionType: SectionType?,
        imageOption: String?,
        itemKey: String?
    ) {
        if (imageUri != null) {
            Picasso.get().load(imageUri).into(fullImage)
            Picasso.get().load(imageUri).into(visibleImage)
        } else {
            Picasso.get().cancelRequest(fullImage)
            Picasso.get().cancelRequest(visibleImage)
            fullImage.setImageDrawable(null)
            visibleImage.setImageDrawable(null)
            fullImage.setBackgroundColor(Color.TRANSPARENT)
            visibleImage.setBackgroundColor(Color.TRANSPARENT)
            imageOption?.let { hex ->
                runCatching { Color.parseColor(if (hex.startsWith("#")) hex else "#$hex") }
                    .onSuccess { color ->
                        fullImage.setBackgroundColor(color)
                        visibleImage.setBackgroundColor(color)
                    }
            }
        }
    }

    /**
     * Countries show their flag as the second image; other items have none.
     */
    fun bindSecondImage(item: DiscoverItemData, view: ImageView) {
        val code = item.countryCode
        if (code != null) {
            view.setImageDrawable(ViewUtils.getCountryFlagDrawable(view.context, code))
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Reports a row as shown, once per row id.
     */
    fun bindSection(id: Long, first: DiscoverItemData?, second: DiscoverItemData?, name: String?, position: Int) {
        if (!shownIds.add(id)) return
        val sectionType = first?.sectionType ?: second?.sectionType
        tracker.track(
            AnalyticsEvent.DISCOVER_ENTRY_SHOW,
            "section_type", sectionType?.type,
            "position", position,
            "name", name
        )
    }

    fun trackSectionClick(sectionType: SectionType?, itemKey: String?, position: Int, index: Int?, name: String?) {
        tracker.track(
            AnalyticsEvent.DISCOVER_ENTRY_ACTION,
            "section_type", sectionType?.type,
            "item", itemKey,
            "position", position,
            "index", index,
            "name", name
        )
    }

    /**
     * Opens the explore results of the item's section and reports the tap.
     */
    fun openItem(context: Context, position: Int, index: Int, sectionType: SectionType?, itemKey: String?, name: String?) {
        trackSectionClick(sectionType, itemKey, position, index, name)
        sectionType?.filterType?.let { ExploreFilters.openExploreResults(it, context) }
    }

    companion object {
        private val nextId = AtomicLong()
        private val shownIds: MutableSet<Long> = java.util.Collections.synchronizedSet(HashSet())
    }
}
