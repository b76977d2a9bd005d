/*
 * Shows a bottom-sheet dialog that lists alternative wines matched to a wine the user viewed. The
 * header summarises the viewed vintage, and each row of a RecyclerView shows one match: its
 * bottle, rating, price or discount, and up to three reason lines. The fragment loads the viewed
 * vintage in onCreate from an id argument. The caller must assign viewState before onViewCreated.
 * The fragment then builds WineAdapter and routes row clicks to AlternativeWineClickHandler. The
 * sheet callback writes sheetState and the list scroll listener reads it to switch dragging on and
 * off. trackVintageEvents sends analytics when the sheet is shown and when it is swiped away.
 */
package com.soltator.fragments

import app.analytics.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.restmanager.vivinomodels.MatchedVintage
import com.soltator.views.BaseShopAlternative
import com.soltator.views.BaseShopAlternative.Headline
import com.soltator.views.BaseShopAlternative.TweakBuyableWinesCTA
import com.soltator.views.R
import com.soltator.views.TextUtils
import com.soltator.views.databinding.FragmentShopAlternativeWineBottomSheetBinding
import com.soltator.views.databinding.ItemAlternativeWineBinding
import dagger.hilt.android.AndroidEntryPoint
import app.core.DatabaseHelper
import javax.inject.Inject
import kotlin.math.roundToInt
import listeners.AlternativeWineClickHandler
import app.locale2.LocaleProvider
import com.squareup.picasso.Picasso
import net.ellazo.EventTracker
import app.ui.VintageListAdapter
import app.util2.SettingsStore
import app.util2.VintageUtils

/**
 * Needs two inputs before its view is created: the "viewed_vintage_data" id argument and the
 * public viewState. If either is missing, the sheet dismisses itself.
 */
@AndroidEntryPoint
class ShopAlternativeBottomSheetFragment : Hilt_ShopAlternativeBottomSheetFragment() {

    /**
     * Assigned in onCreateView and read only after that, so earlier access would throw.
     */
    private lateinit var binding: FragmentShopAlternativeWineBottomSheetBinding
    /**
     * Stays null when the id argument is absent or not positive. The header and the reason lines
     * in WineAdapter are then skipped.
     */
    private var viewedVintage: Vintage? = null
    /**
     * Supplied from outside and never read from the arguments. It provides the matched vintages,
     * the headlines keyed by vintage id, and the source price shown in the header.
     */
    var viewState: BaseShopAlternative.ViewState? = null

    /**
     * Starts as HIDDEN until the sheet callback reports a real state. Only the list scroll
     * listener reads it.
     */
    private var sheetState: Int = BottomSheetBehavior.STATE_HIDDEN
    /**
     * Copied from the BottomSheetDialog in onCreateDialog, which DialogFragment runs before
     * onViewCreated, so the scroll listener can use it.
     */
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    /**
     * Receives every event built in trackVintageEvents.
     */
    @Inject
    lateinit var tracker:EventTracker

    /**
     * Queried only for the "buyable_wines_cta" key, which picks the button each row shows.
     */
    @Inject
    lateinit var analysis:SettingsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set in onCreate, before the dialog is created, for it to apply to
        // the dialog.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);

        // A null arguments bundle gives null here, and a missing key gives 0 from getLong, so both
        // cases reach dismiss().
        val vintageId = arguments?.getLong("viewed_vintage_data")
        if (vintageId != null && vintageId > 0) {
            viewedVintage = DatabaseHelper.getVintageDao2().load(vintageId)
        } else dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the parent class creating a BottomSheetDialog.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            (dialog as BottomSheetDialog).apply {
                // Inside apply, the bare `behavior` is the dialog's behavior, so the qualified
                // receiver stores it in the fragment's own field.
                this@ShopAlternativeBottomSheetFragment.behavior = behavior
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Records every state change so the scroll listener can tell when the
                        // sheet is fully expanded.
                        sheetState = newState
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // An offset of -1 means the sheet was swiped away completely
                        if (slideOffset == -1.0f)
                            // Logs only when viewState and its match list exist. The null position
                            // selects the ACTION branch that sends no "Position" key.
                            viewState?.let {
                                it.matchedVintages?.let {
                                    trackVintageEvents(it, AnalyticsTracker.AnalyticsEvent.ALTERNATIVE_WINE_DIALOG_ACTION, "Dismiss - scroll", null)
                                }
                            }
                    }
                })
                // Opens fully expanded instead of at peek height. This is also the state that
                // makes the scroll listener lock dragging.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the passed inflater
        // and container are not used.
        binding = FragmentShopAlternativeWineBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without viewState there are no matches or headlines to show, so the sheet closes and
        // nothing below runs.
        if (viewState == null) {
            dismiss()
            return
        }

        val context = view.context
        // The header is filled only when the viewed vintage loaded in onCreate.
        viewedVintage?.let {
            this.binding.alternativeWineHeader.wineryName.text = VintageUtils.getWineryName(it)
            this.binding.alternativeWineHeader.wineName.text = VintageUtils.getWineName(it)

            val statistics = VintageUtils.getStatistics(it)

            // A null average counts as 0, so the rating label is hidden unless the average is
            // positive.
            this.binding.alternativeWineHeader.rating.also { rating ->
                if ((statistics.ratingsAverage ?: 0f) > 0) {
                    rating.visibility = View.VISIBLE
                    rating.text = statistics.ratingsAverage.toString()
                } else {
                    rating.visibility = View.GONE
                }
            }

            // Same rule for the count: null or 0 hides it, otherwise it is formatted through
            // R.string.count.
            this.binding.alternativeWineHeader.headerRatingCount.also { textView ->
                if ((statistics.ratingsCount ?: 0) > 0) {
                    textView.visibility = View.VISIBLE
                    textView.text =  textView.resources.getString(R.string.count,statistics.ratingsCount)
                } else {
                    textView.visibility = View.GONE
                }
            }

            // The amount comes from viewState's source data, but the currency comes from the
            // viewed vintage's priceAvailability. With no source price, the header price keeps its
            // layout text.
            viewState?.sourceData?.price?.let { price ->
                this.binding.alternativeWineHeader.price.text =
                    TextUtils.avgPriceFormatter(
                        price.toDouble(),
                        it.priceAvailability?.currency,
                        LocaleProvider.getInstance().locale
                    )
            }

            // On low-end devices the medium label is preferred, with the large label as fallback.
            // Other devices use getLabelImageUri. Any null result falls back to getLabelUri; for
            // example, a low-end device with no wineImage ends up with getLabelUri(it).
            val imageUrl = when {
                VintageUtils.isLowEndDevice() -> it.wineImage?.let { wineImage ->
                    when {
                        wineImage.label_medium != null -> wineImage.label_medium
                        else -> wineImage.label_large
                    }
                }
                else -> VintageUtils.getLabelImageUri(it.wineImage)
            } ?: VintageUtils.getLabelUri(it)
            Picasso.get().load(imageUrl).into(this.binding.alternativeWineHeader.wineImage, null)
        }

        // With no matches the adapter gets an empty list and shows no rows.
        val matchedVintages = viewState?.matchedVintages ?: emptyList()
        val headlines = viewState?.headLines
        val recipeVintage = viewedVintage
        val buyableWinesCTA = analysis.getString("buyable_wines_cta")
        // Only an exact match with BUY's type selects BUY. Any other value, including null,
        // selects VIEW.
        val cta = if(buyableWinesCTA == TweakBuyableWinesCTA.BUY.type) TweakBuyableWinesCTA.BUY else TweakBuyableWinesCTA.VIEW
        val adapter = WineAdapter(context, matchedVintages, headlines, recipeVintage, cta)

        this.binding.rvShopAlternative.adapter = adapter
        // Row clicks, add-to-cart and learn-more taps are all forwarded to the handler built with
        // this fragment.
        adapter.listener = AlternativeWineClickHandler(this)
        // The cast assumes the RecyclerView's layout declares a LinearLayoutManager; any other
        // manager would throw here.
        val layoutManager = this.binding.rvShopAlternative.layoutManager as LinearLayoutManager
        this.binding.rvShopAlternative.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            // The two checks run in order, so at the top of the list dragging ends up enabled. For
            // example, expanded with item 2 first visible turns dragging off, and scrolling back
            // to item 0 turns it on again.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Let the sheet be dragged only while the list is scrolled to its top
                if(sheetState == BottomSheetBehavior.STATE_EXPANDED) behavior.isDraggable = false
                if(layoutManager.findFirstVisibleItemPosition() == 0) behavior.isDraggable = true
            }
        })
        // Two events are sent on show: one summary with the match count, and one event per match
        // through the else branch of trackVintageEvents.
        viewState?.matchedVintages?.let {
            trackVintageEvents(
                it,
                AnalyticsTracker.AnalyticsEvent.ALTERNATIVE_WINE_DIALOG_SHOW,
                null, null
            )
            trackVintageEvents(
                it,
                AnalyticsTracker.AnalyticsEvent.ALTERNATIVE_WINE_SHOW_WINE,
                null, null
            )
        }
    }

    /**
     * Builds the analytics payload for a list of matches and sends it through tracker. The shape
     * depends on eventName. Nothing is sent when the viewed vintage is null.
     */
    fun trackVintageEvents(
        matchedVintages: List<MatchedVintage>,
        eventName: AnalyticsTracker.AnalyticsEvent,
        action: String?,
        position: Int?
    ) {
        // Every event fills these lists, but only the ACTION branch reads them.
        val vintageIds = mutableListOf<String>()
        val vintageStrategies = mutableListOf<String>()
        val priceAmounts = mutableListOf<Float>()
        val priceTypes = mutableListOf<String>()
        val currencies = mutableListOf<String>()
        for (vintage in matchedVintages) {
            // Null or blank fields are skipped one list at a time, so the lists can differ in
            // length. For example, two matches where one lacks a strategy give two ids but only
            // one strategy.
            if (vintage.vintage != null) {
                vintageIds.add(vintage.vintage?.id.toString())
            }
            if(vintage.matchedStrategy != null && !vintage.matchedStrategy!!.isBlank()){
                vintageStrategies.add(vintage.matchedStrategy!!)
            }
            if(vintage.price != null) {
                // Price fields are added only when present, so a price without a currency adds an
                // amount but no currency entry.
                vintage.price?.amount?.let { priceAmounts.add(it as Float) };
                vintage.price?.type?.let {it.name?.let { priceTypes.add(it) }};
                vintage.price?.currency?.let { currencies.add(it.currencyCode) };
            }
        }
        viewedVintage?.let {
            when(eventName){
                // The summary event carries only the viewed vintage id and the number of matches.
                AnalyticsTracker.AnalyticsEvent.ALTERNATIVE_WINE_DIALOG_SHOW -> {
                    tracker.track(eventName,
                        "vintage",
                        it.id,
                        "# of recommendations",
                        matchedVintages.size
                    )
                }
                AnalyticsTracker.AnalyticsEvent.ALTERNATIVE_WINE_DIALOG_ACTION -> {
                    // Each list becomes one comma-separated value, for example ids 12 and 34 give
                    // "12,34".
                    val vintageIdString = vintageIds.joinToString(",")
                    val vintageStrategyString = vintageStrategies.joinToString(",")
                    val priceType = priceTypes.joinToString(",")
                    val priceAmount = priceAmounts.joinToString(",")
                    val priceCurrency = currencies.joinToString(",")
                    // "Position" is added only when a position is given. The swipe dismissal in
                    // onSlide passes null.
                    if(position != null) {
                        tracker.track(eventName,
                            "vintage",
                            it.id,
                            "Recommended vintage",
                            vintageIdString,
                            "Strategy",
                            vintageStrategyString,
                            "Price type amount",
                            priceType,
                            "Price amount",
                            priceAmount,
                            "Price currency",
                            priceCurrency,
                            "Action",
                            action,
                            "Position",
                            position
                        )
                    }else{
                        tracker.track(eventName,
                            "vintage",
                            it.id,
                            "Recommended vintage",
                            vintageIdString,
                            "Strategy",
                            vintageStrategyString,
                            "Price type amount",
                            priceType,
                            "Price amount",
                            priceAmount,
                            "Price currency",
                            priceCurrency,
                            "Action",
                            action
                        )
                    }
                }
                else -> {
                    // Every other event, including ALTERNATIVE_WINE_SHOW_WINE, is sent once per
                    // match with its raw fields (nulls included) and a position counting up from
                    // 0.
                    var index = 0
                    matchedVintages.forEach { vintage ->
                        tracker.track(eventName,
                            "vintage",
                            it.id,
                            "Recommended vintage",
                            vintage.vintage?.id,
                            "Strategy",
                            vintage.matchedStrategy,
                            "Price type amount",
                            vintage.price?.type,
                            "Price amount",
                            vintage.price?.amount,
                            "Price currency",
                            vintage.price?.currency,
                            "Position",
                            index++
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds one row per matched vintage. headlines maps a vintage id to its headline,
     * viewedVintage supplies the comparison for the reason lines, and the CTA decides which button
     * is active.
     */
    class WineAdapter(
        val context: Context,
        val matchedVintages: List<MatchedVintage>,
        val headlines: Map<Long, Headline>?,
        private val viewedVintage:Vintage?,
        val tweakBuyableWinesCTA : TweakBuyableWinesCTA
    ) : RecyclerView.Adapter<WineAdapter.WineViewHolder>() {

        /**
         * While null, taps on rows and buttons do nothing.
         */
        var listener: AlternativeWineListener? = null

        override fun getItemCount(): Int {
            return matchedVintages.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WineViewHolder {
            // The row is inflated without attaching it to the parent, as RecyclerView adds it
            // itself.
            return WineViewHolder(ItemAlternativeWineBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        inner class WineViewHolder(val wineBinding: ItemAlternativeWineBinding) : RecyclerView.ViewHolder(wineBinding.root)

        /**
         * Rows are recycled, so every branch below sets or resets each view it touches (image,
         * visibility, strike-through, listeners). This keeps values from a previous row from
         * leaking into this one.
         */
        override fun onBindViewHolder(holder: WineViewHolder, position: Int) {
            val matchedVintage = matchedVintages.getOrNull(position) ?: return
            var headline:BaseShopAlternative.Headline? = null
            matchedVintage?.let { vintage ->
                headline = headlines?.get(vintage.vintage?.id)
                vintage.vintage?.let {
                    // When the backend bottle URL exists, Picasso loads it and shows the generic
                    // bottle if loading fails.
                    val bottleImageUrl = VintageUtils.getBackendBottleUri(it)
                    if (bottleImageUrl != null) {
                        Picasso.get().load(bottleImageUrl)
                            .error(R.drawable.bottle_generic_2)
                            .into(holder.wineBinding.wineImage, null)
                    } else {
                        // With no URL, the bottle image is picked from the wine type id.
                        holder.wineBinding.wineImage.setImageResource(
                            VintageListAdapter.getBottleResId(
                                it.wine?.type_id)
                        )
                    }

                    holder.wineBinding.rating.also { rating ->
                        if ((it.statistics?.ratings_count ?: 0) > 0) {
                            rating.visibility = View.VISIBLE
                            rating.text = it.statistics?.ratings_average?.toString()
                        } else {
                            rating.visibility = View.GONE
                        }
                    }

                    // The star bar is always set, to 0 when statistics are missing, so a recycled
                    // row never keeps old stars.
                    holder.wineBinding.starRating.rating = it.statistics?.ratings_average ?: 0f

                    holder.wineBinding.ratingCount.also { textView ->
                        val ratingCount = it.statistics?.ratings_count
                        if (ratingCount != null && ratingCount > 0) {
                            textView.visibility = View.VISIBLE
                            // The plural form is chosen by the count, which is passed both as the
                            // quantity and as the format argument.
                            textView.text =  textView.resources.getQuantityString(
                                R.plurals.ratings_plural,
                                ratingCount, ratingCount)
                        } else {
                            textView.visibility = View.GONE
                        }
                    }
                } ?: run {
                    // Cancelling the pending load stops a late image meant for the row's previous
                    // item from replacing the generic bottle.
                    Picasso.get().cancelRequest(holder.wineBinding.wineImage)
                    holder.wineBinding.wineImage.setImageResource(R.drawable.bottle_generic_2)
                    holder.wineBinding.rating.visibility = View.GONE
                    holder.wineBinding.starRating.rating = 0f
                    holder.wineBinding.ratingCount.visibility = View.GONE
                }

                // The headline view is always made visible, even when no headline was found for
                // this vintage.
                val headlineText =  BaseShopAlternative.getHeadlineText(holder.wineBinding.tvWineHeadline.resources,headline)
                holder.wineBinding.tvWineHeadline.apply {
                    visibility = View.VISIBLE
                    text = headlineText
                }

                vintage.price?.let { price ->
                    //--- Normal price ---//
                    holder.wineBinding.tvDiscountPrice.run {
                        // tvDiscountPrice shows the current amount and is hidden when the amount
                        // is 0 or less.
                        if (price.amount > 0) {
                            visibility = View.VISIBLE
                            text = TextUtils.avgPriceFormatter(
                                price.amount.toDouble(),
                                price.currency,
                                LocaleProvider.getInstance().locale
                            )
                        } else {
                            visibility = View.GONE
                        }
                    }

                    //--- Discount ---//
                    holder.wineBinding.tvDiscount.run {
                        // The percent is rounded before formatting, for example 12.6 becomes "13".
                        if (price.discount_percent > 0) {
                            visibility = View.VISIBLE
                            text = resources.getString(
                                R.string.negative_discount_percent,
                                price.discount_percent.roundToInt()
                                    .toString()
                            )
                        } else {
                            visibility = View.GONE
                        }
                    }

                    //--- Discount price ---//
                    if (price.discount_percent > 0) {
                        // The struck-through flag is added when a discount exists and cleared
                        // otherwise, so a recycled row loses any strike from its previous item.
                        holder.wineBinding.tvTotalPrice.paintFlags =
                            holder.wineBinding.tvTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        holder.wineBinding.tvTotalPrice.paintFlags =
                            holder.wineBinding.tvTotalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                    // tvTotalPrice always shows discounted_from, whether or not there is a
                    // discount.
                    holder.wineBinding.tvTotalPrice.text =
                        TextUtils.avgPriceFormatter(
                            price.discounted_from.toDouble(),
                            price.currency,
                            LocaleProvider.getInstance().locale
                        )
                } ?: run {
                    // With no price, both price labels are hidden and the total is cleared and
                    // un-struck.
                    holder.wineBinding.tvDiscountPrice.visibility = View.GONE
                    holder.wineBinding.tvDiscount.visibility = View.GONE
                    holder.wineBinding.tvTotalPrice.paintFlags =
                        holder.wineBinding.tvTotalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    holder.wineBinding.tvTotalPrice.text = null
                }
            }

            /**
             * Reason lines are collected in this order: style or grape, region, year, then
             * shipping message.
             */
            val resources = holder.wineBinding.tvStrategy1.context.resources
            val headlineStrategies = mutableListOf<String>()
            /**
             * The first three reason checks compare against the viewed vintage, so they are
             * skipped without it.
             */
            if (viewedVintage != null){
                //---Grape Is Also
                viewedVintage.local_wine?.let { localWine ->
                    if(localWine.wineStyle != null && localWine.wineStyle.id != null && localWine.wineStyle.id == matchedVintage?.vintage?.wine?.style_id) {
                        // A style match takes precedence. The grape check runs only when the style
                        // ids differ or are missing, so at most one "it is also" line is added.
                        headlineStrategies.add(resources.getString(R.string.it_is_also,localWine.wineStyle?.name))
                    } else localWine.grapeList?.let { grapes ->
                        matchedVintage?.let { vintage ->
                            findGrape(grapes, vintage)?.let { grape ->
                                headlineStrategies.add(resources.getString(R.string.it_is_also,grape.name))
                            }
                        }
                    }
                }
                //---Region Is Also
                matchedVintage?.let { vintage ->
                    viewedVintage?.local_wine?.let { localWine ->
                        localWine.local_region?.name?.let {localRegionName ->
                            if(localRegionName == vintage.vintage?.wine?.region?.name)
                                // Regions match only when their name strings are exactly equal.
                                headlineStrategies.add(resources.getString(R.string.also_made_in,localRegionName))
                        }
                    }
                }
                //---Vintage is Also
                if (viewedVintage?.year != null && !viewedVintage?.year!!.isBlank()){
                    matchedVintage?.let {
                        // Years are compared as strings, and a blank viewed year was already
                        // excluded above.
                        if(viewedVintage.year == it.vintage?.year){
                            headlineStrategies.add(resources.getString(R.string.other_vintage,viewedVintage.year))
                        }
                    }
                }

            }
            matchedVintage?.let {
                // A non-blank shipping estimate is always added as the last reason.
                it.shippingEstimate?.message?.also {
                    if (!it.isBlank()){
                        headlineStrategies.add(it)
                    }
                }
            }

            /**
             * There are only three slots, so any reason after the third is dropped. For example,
             * style, region, year and shipping together lose the shipping line.
             */
            val textViews = listOf(holder.wineBinding.tvStrategy1,holder.wineBinding.tvStrategy2,holder.wineBinding.tvStrategy3)
            /**
             * All three slots are hidden first, so a row with fewer reasons shows no leftover
             * text.
             */
            textViews.forEach {
                it.visibility = View.GONE
            }

            var strategyIndex = 0

            headlineStrategies.forEach {
                if(strategyIndex < 3){
                    textViews[strategyIndex].visibility = View.VISIBLE
                    textViews[strategyIndex++].text = it
                }

            }


            /**
             * The listener receives the match and the adapter position captured when this row was
             * bound.
             */
            holder.itemView.setOnClickListener(View.OnClickListener {
                matchedVintage?.let { listener?.onWineClick(it,position) }
            })
            /**
             * Exactly one of the two buttons is active. The other is INVISIBLE, which keeps its
             * layout space, and its listener is cleared so it cannot fire.
             */
            if(tweakBuyableWinesCTA == TweakBuyableWinesCTA.BUY){
                holder.wineBinding.addToCart.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(View.OnClickListener { matchedVintage?.let { listener?.onAddToCartClick(it,position) } })
                }
                holder.wineBinding.btnLearnMore.apply {
                    visibility = View.INVISIBLE
                    setOnClickListener(null)
                }
            }else{
                holder.wineBinding.btnLearnMore.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(View.OnClickListener {
                        matchedVintage?.let { listener?.onLearnMoreClick(it,position) }
                    })
                }
                holder.wineBinding.addToCart.apply {
                    visibility = View.INVISIBLE
                    setOnClickListener(null)
                }
            }
        }

        /**
         * Returns the first grape whose id equals the match's singleGrape converted to Long, or
         * null when no grape's id equals it.
         */
        private fun findGrape(grapeList:Iterable<Grape>,vintage:MatchedVintage):Grape?{
            grapeList.forEach{
                if(vintage.additional?.singleGrape?.toLong() == it.id)
                    return it
            }
            return null
        }

        /**
         * AlternativeWineClickHandler is assigned to this type in onViewCreated, so it receives
         * all three row callbacks along with the row position.
         */
        interface AlternativeWineListener {
            fun onWineClick(vintage: MatchedVintage, position: Int)
            fun onAddToCartClick(vintage: MatchedVintage, position: Int)
            fun onLearnMoreClick(vintage: MatchedVintage, position: Int)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
