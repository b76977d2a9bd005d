/*
 * Builds a bottom-sheet footer that promotes an alternative wine for the vintage being viewed. The
 * root is made visible on construction. onViewCreated then records a show event, makes the footer
 * the click listener for the button, bottle and header mask, and fills the headline and bottle
 * image from the first matched vintage in the inherited alternativeWineData. Taps open the
 * alternative view, and some are also reported through the EventTracker, using the same
 * first-vintage data.
 */
package com.soltator.views

import app.ui.VintageListAdapter
import app.analytics.AnalyticsTracker
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.restmanager.vivinomodels.MatchedVintage
import com.soltator.views.databinding.AlternativeWineCtaFooterBottomSheetBinding
import extensions.animateUp
import extensions.hide
import extensions.show
import app.util2.VintageUtils
import net.ellazo.EventTracker

/**
 * viewedVintageId is sent as the "vintage" property of every tracked event. dataChangedListener is
 * only handed to the base class.
 */
class ShopAlternativeCTAFooter(
        binding: AlternativeWineCtaFooterBottomSheetBinding,
        state: BaseShopAlternative.ViewState,
        private val viewedVintageId: Long,
        private val tracker: EventTracker,
        dataChangedListener: (() -> Unit)? = null
) : BaseShopAlternative<BaseShopAlternative.ViewState, AlternativeWineCtaFooterBottomSheetBinding>(state, binding, dataChangedListener) {

    companion object {
        /**
         * These heights set the animation distance: the bottle moves 128/2 = 64 dp and the
         * headline 72/2 = 36 dp.
         */
        private const val HEADLINE_HEIGHT_DP = 72f
        private const val BOTTLE_HEIGHT_DP = 128f
        private const val ANIMATION_DURATION = 300L
    }
    init {
        // Makes the root visible as soon as the footer is built, before onViewCreated has filled
        // any content.
        show(true)
    }

    // Both views are animated by half of their height
    private fun animateHeadlineAndBottle() {
        binding.apply {
            animateUp(imgBottle, BOTTLE_HEIGHT_DP / 2, AccelerateInterpolator())
            animateUp(tvHeadline, HEADLINE_HEIGHT_DP / 2, AccelerateInterpolator())
        }
    }

    private fun imageFallback(wineTypeId: WineType?) {
        // The wine type may be null. The animation still runs, so both image paths end the same
        // way.
        binding.imgBottle.setImageResource(VintageListAdapter.getBottleResId(wineTypeId))
        animateHeadlineAndBottle()
    }

    private fun updateUI() {
        binding.apply {
            // INVISIBLE keeps the headline's layout space. It is set before the early returns, so
            // missing data leaves the headline hidden.
            tvHeadline.visibility = View.INVISIBLE

            var headline: String?

            val alternativeWineData = alternativeWineData ?: return
            // Only the first matched vintage drives the UI. A null or empty list returns without
            // loading any image.
            val firstVintage: MatchedVintage = alternativeWineData.matchedVintages?.getOrNull(0) ?: return

            // Headlines are looked up by the first vintage's id. A missing map, id or entry passes
            // null to getHeadlineText.
            headline = getHeadlineText(tvHeadline.resources,
                    alternativeWineData.headLines?.let { headlines ->
                        headlines[firstVintage.vintage?.id]
                    })

            tvHeadline.text = headline

            // A null backend URL falls back to a drawable chosen by wine type. Otherwise the
            // animation is handed to loadWineImage as its callback.
            VintageUtils.getBackendBottleUri(firstVintage.vintage)
                .let { imgUrl ->
                    if (imgUrl == null) {
                        val wineTypeId = firstVintage.vintage?.wine?.type_id
                        imageFallback(wineTypeId)
                    } else {
                        loadWineImage(imgUrl, imgBottle) { animateHeadlineAndBottle() }
                    }
                }
        }
    }

    override fun onViewCreated() {
        // Sends the show event with the recommendation count. trackEvent sends nothing unless a
        // first vintage exists.
        trackEvent(alternativeWineData?.matchedVintages, AnalyticsTracker.AnalyticsEvent.WINE_FOOTER_SHOW)

        binding.apply {
            btnShopAlternative.setOnClickListener(this@ShopAlternativeCTAFooter)
            imgBottle.setOnClickListener(this@ShopAlternativeCTAFooter)
            headerMask.setOnClickListener(this@ShopAlternativeCTAFooter)
        }

        // Runs last, after the listeners are in place.
        updateUI()
    }

    override fun show(show: Boolean) {
        binding.root.apply {
            if (show) {
                visibility = View.VISIBLE
            } else {
                // GONE also frees the footer's layout space, unlike the INVISIBLE used for the
                // headline.
                visibility = View.GONE
            }
        }
    }

    override fun onSingleClick(v: View?) {
        if (v?.id == R.id.btn_shop_alternative || v?.id == R.id.img_bottle || v?.id == R.id.header_mask) {
            openAlternativeView()
        }
        // Only the button and the bottle have action labels. A header-mask tap opens the view but
        // records no action event.
        val action = when (v?.id) {
            R.id.btn_shop_alternative -> "Open - CTA"
            R.id.img_bottle -> "Open - tap bottle"
            else -> null
        }
        action?.let { trackEvent(alternativeWineData?.matchedVintages, AnalyticsTracker.AnalyticsEvent.WINE_FOOTER_ACTION, action) }
    }

    /**
     * Switches the five top-half views together. The shop button is left unchanged.
     */
    fun toggleTopHalf(show: Boolean) {
        binding.apply {
            if (show) {
                imgBottle.show()
                topView.show()
                headerMask.show()
                tvHeadline.show()
                divider.root.show()
            } else {
                imgBottle.hide()
                topView.hide()
                headerMask.hide()
                tvHeadline.hide()
                divider.root.hide()
            }
        }
    }

    override fun trackEvent(recommendations: List<MatchedVintage>?, trackEvent: AnalyticsTracker.AnalyticsEvent, action: String?) {
        // This is the size of the whole list, for example 3 matches gives 3, even though only the
        // first vintage's id is sent.
        val numberOfRecommendations = recommendations?.size

        recommendations?.getOrNull(0)?.let {
            if (it.vintage != null) {
                it.vintage?.let { vintage ->
                    if (trackEvent == AnalyticsTracker.AnalyticsEvent.WINE_FOOTER_ACTION) {
                        tracker.track(
                                trackEvent,
                                "vintage", viewedVintageId,
                                "Recommended vintage", vintage.id,
                                "Strategy", it.matchedStrategy,
                                "Action", action
                        )
                    } else {
                        tracker.track(
                                trackEvent,
                                "vintage", viewedVintageId,
                                "Recommended vintage", vintage.id,
                                "Strategy", it.matchedStrategy,
                                "# of recommendations", numberOfRecommendations
                        )
                    }
                }
            }
        }
    }
}
