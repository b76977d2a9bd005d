/*
 * Drives a bottom-sheet footer that suggests alternative wines for the viewed vintage. When the
 * view is created with matched vintages, it reports a show event and displays a shimmer. After a
 * fixed delay on a main-thread handler, it fills in the bottle image, a tinted backdrop, a plural
 * count line and a one-line characteristics summary. The characteristics compare the viewed
 * vintage's local wine against the matches, and the price comes from the highest-priced match.
 * Taps on the bottle, count line or characteristics open the alternative view and report an action
 * event, and onDestroy cancels the pending delayed update.
 */
package com.soltator.views

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.AnalyticsEvent.WINE_FOOTER_ACTION
import app.analytics.AnalyticsTracker.AnalyticsEvent.WINE_FOOTER_SHOW
import app.ui.VintageListAdapter
import app.util2.VintageUtils
import app.util2.ViewHelper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.restmanager.vivinomodels.MatchedVintage
import com.soltator.views.databinding.AlternativeWineTextFooterBottomSheetBinding
import extensions.hide
import extensions.show
import app.locale2.LocaleProvider
import net.ellazo.EventTracker
import kotlin.math.ceil

/**
 * viewedVintage is the wine on screen, and every characteristic and tracking call compares against
 * it or reports it. lifecycle is optional; without it this class does not register itself as an
 * observer, so nothing here cancels the delayed update.
 */
class ShopAlternativeTextFooter(
    binding: AlternativeWineTextFooterBottomSheetBinding,
    state: BaseShopAlternative.ViewState?,
    private val viewedVintage: Vintage,
    private val tracker: EventTracker,
    lifecycle: Lifecycle? = null,
    onReady: (() -> Unit)? = null
) : BaseShopAlternative<BaseShopAlternative.ViewState, AlternativeWineTextFooterBottomSheetBinding>(
    state, binding, onReady
), DefaultLifecycleObserver {

    /**
     * Bound to the main looper so the delayed update posted in onViewCreated runs on the UI
     * thread; onDestroy clears every message on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** define the duration of showing the loading view */
    private val loadingDuration = 800L

    /** Holds the backdrop target strongly, since Picasso keeps only a weak reference to it. */
    private var magicColorTarget: Target? = null

    init {
        // Makes the footer visible at construction and subscribes to lifecycle events only when a
        // lifecycle was given.
        show(true)
        lifecycle?.addObserver(this)
    }

    override fun onViewCreated() {
        binding.imgBottle.setOnClickListener(this)
        binding.tvTrySimilarWine.setOnClickListener(this)
        binding.tvCharacteristics.setOnClickListener(this)

        // When there is no data or no match list, nothing is tracked, loaded or shown, and the
        // shimmer stays hidden.
        alternativeWineData?.matchedVintages?.let { matchedVintages ->
            trackEvent(matchedVintages, WINE_FOOTER_SHOW)
            showLoading()
            // The update waits loadingDuration (800 ms), so the shimmer shows for at least that
            // long. updateUI must run before showTrySimilarWine, because the icon is appended only
            // to non-blank text, and updateUI is what sets that text.
            handler.postDelayed({
                updateUI(matchedVintages)
                showTrySimilarWine()
            }, loadingDuration)
        }
    }

    override fun show(isShow: Boolean) {
        if (isShow) {
            binding.root.visibility = View.VISIBLE
        } else {
            // GONE also removes the footer from layout, so it takes no space.
            binding.root.visibility = View.GONE
        }
    }

    /** onClick listener */
    override fun onSingleClick(v: View?) {
        // Each known id opens the alternative view and yields an action label, and the label is
        // then tracked. Unknown ids yield null, so no event is sent; a null match list is passed
        // on to trackEvent, which then sends nothing.
        when (v?.id) {
            R.id.tv_try_similar_wine -> {
                openAlternativeView()
                "Open - CTA"
            }
            R.id.img_bottle -> {
                openAlternativeView()
                "Open - tap bottle"
            }
            R.id.tv_characteristics -> {
                openAlternativeView()
                "Open - tap characteristics"
            }
            else -> null
        }?.let { action ->
            alternativeWineData?.matchedVintages.let { matchedVintages ->
                trackEvent(matchedVintages, WINE_FOOTER_ACTION, action)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A null token removes every pending callback and message, so the delayed updateUI cannot
        // touch the binding after the owner is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Swaps the shimmer for the real content. The mask may already carry its tint, set by updateUI
     * or by the asynchronous image load.
     */
    private fun showTrySimilarWine() {
        binding.shopAlternativeShimmer.hide()
        binding.tvTrySimilarWine.show()
        appendIconToTextView(R.drawable.ic_chevron_smoke_right, binding.tvTrySimilarWine)
        binding.imgBottle.show()
        binding.tvCharacteristics.show()
        binding.imgBottleMask.show()
    }

    private fun updateUI(matchedVintages: List<MatchedVintage>) {
        // Only the first match supplies images; an empty list leaves the images untouched, but the
        // text below is still set.
        matchedVintages.getOrNull(0)?.let { matchedVintage ->
            val uri = VintageUtils.getBackendBottleUri(matchedVintage.vintage)
            if (uri != null) {
                loadWineImage(uri = uri, imgBottle = binding.imgBottle)
                // Backdrop source preference is the winery background, then the region background
                // (either one turned into a density-specific URI), then the label URI. Example:
                // with no winery image but a region image, the region's density URI is used.
                val imageUri = (matchedVintage.vintage?.wine?.winery?.background_image
                    ?: matchedVintage.vintage?.wine?.region?.background_image)
                    ?.let { VintageUtils.getDensityImageUri(it) }
                    ?: VintageUtils.getBackendLabelUri(matchedVintage.vintage)
                // The bottle URI is passed as a second choice, used when imageUri is null.
                loadMagicColor(imageUri, uri)
            } else {
                //fallback to bottle based on wine type
                imageFallback(matchedVintage.vintage?.wine?.type_id)
            }
        }
        // The count comes from alternativeWineData rather than the parameter, and
        // getQuantityString picks the plural form for that count.
        binding.tvTrySimilarWine.text =
            binding.tvTrySimilarWine.resources.getQuantityString(
                R.plurals.try_similar_wine_we_found,
                alternativeWineData?.matchedVintages?.size ?: 0
            )
        setCharacteristics(matchedVintages)
    }

    private fun setCharacteristics(matchedVintages: List<MatchedVintage>) {

        val resultFormat = StringBuilder()

        val wineStyle = getWineStyle(matchedVintages)
        val region = getRegionName(matchedVintages)
        val wineType = getWineTypeName(matchedVintages)
        // The price is the highest match price, not an average. The price part is left out when
        // no usable price exists.
        val avgPrice = getMaxPrice(matchedVintages)?.let {
            DOT_WITH_SPACE + binding.tvCharacteristics.resources.getString(
                R.string.below_price,
                it
            )
        } ?: ""

        // Only one label is shown, chosen by priority: style, then region, then type. If none
        // matches, the text becomes empty and no price is shown even when one exists. Example:
        // style null and region "Rioja" gives "Rioja · " followed by the below_price string
        // holding the formatted price.
        if (wineStyle != null) {
            resultFormat.append("$wineStyle$avgPrice")
        }
        else if (region != null) {
            resultFormat.append("$region$avgPrice")
        }
        else if (wineType != null) {
            resultFormat.append("$wineType$avgPrice")
        }

        binding.tvCharacteristics.text = resultFormat
    }

    /**
     * Returns the viewed wine's style name only when at least one match has the same style id; the
     * id is converted to Long to compare with style_id.
     */
    private fun getWineStyle(matchedVintages: List<MatchedVintage>): String? {
        val styleType = viewedVintage.local_wine?.wineStyle ?: return null
        val styleId = styleType.id?.toLong() ?: return null
        val wineStyleFound = matchedVintages.any { it.vintage?.wine?.style_id == styleId }
        return if (wineStyleFound) {
            viewedVintage.local_wine?.wineStyle?.name
        } else null
    }

    /**
     * Compares exact region name strings, not ids; a missing region or region name on the viewed
     * wine yields null.
     */
    private fun getRegionName(
        matchedVintages: List<MatchedVintage>
    ): String? {
        val type = viewedVintage.local_wine?.local_region ?: return null
        val typeName = type.name ?: return null

        val regionFound =
            matchedVintages.any { it.vintage?.wine?.region?.name == typeName }
        return if (regionFound) {
            typeName
        } else null
    }

    /**
     * Compares WineType values with ==, so WineType equality decides the match; the result is the
     * viewed type's name.
     */
    private fun getWineTypeName(matchedVintages: List<MatchedVintage>): String? {
        val wineType = viewedVintage.local_wine?.type_id ?: return null
        val wineTypeFound =
            matchedVintages.any { it.vintage?.wine?.type_id == wineType }
        return if (wineTypeFound) {
            viewedVintage.local_wine?.type_id?.name
        } else null
    }

    private fun loadMagicColor(uri: Uri?, uri2: Uri?) {
        // Only the loaded bitmap's colour is used. The target is kept in magicColorTarget so it is
        // not collected before a callback arrives, and a failed load falls back to the default
        // ruby backdrop tint.
        Picasso.get()
            .load(uri ?: uri2)
            .noFade()
            .into(
                object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                    override fun onBitmapLoaded(bitmap: Bitmap?, loadedFrom: Picasso.LoadedFrom?) {
                        setMoodImageMask(bitmap)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        applyColorMask()
                    }
                }.also { magicColorTarget = it }
            )
    }

    private fun imageFallback(type: WineType?) {
        binding.imgBottle.show()
        // The bottle drawable is chosen from the wine type. The mask gets the default tint because
        // no backdrop image is loaded.
        binding.imgBottle.setImageResource(VintageListAdapter.getBottleResId(type))
        applyColorMask()
    }

    private fun setMoodImageMask(bitmap: Bitmap?) {
        bitmap?.let {
            // The dominant colour of the loaded image becomes the tint, with ruby_backdrop passed
            // as the fallback colour; a null bitmap gets the default tint.
            applyColorMask(
                color = ViewHelper.getDominantColor(
                    it,
                    ContextCompat.getColor(
                        binding.imgBottleMask.context,
                        R.color.ruby_backdrop
                    ),
                    1
                )
            )
        } ?: applyColorMask()
    }

    private fun applyColorMask(
        @ColorInt color: Int = ContextCompat.getColor(
            binding.imgBottleMask.context,
            R.color.ruby_backdrop
        )
    ) {
        // A single-colour ColorStateList tints the mask the same in every view state.
        ImageViewCompat.setImageTintList(binding.imgBottleMask, ColorStateList.valueOf(color))
    }

    private fun showLoading() {
        binding.shopAlternativeShimmer.show()
    }

    override fun trackEvent(
        matchedVintages: List<MatchedVintage>?,
        trackEvent: AnalyticsTracker.AnalyticsEvent,
        action: String?
    ) {
        val recommendationSize = matchedVintages?.size

        // Nothing is sent when the list is null or the first match has no vintage. Both event
        // kinds carry the viewed and recommended vintage ids and the match strategy. Action events
        // add the tap label, while other events, such as the show event, add the recommendation
        // count.
        matchedVintages?.let { matchedVintages ->
            val recommendedVintage = matchedVintages.getOrNull(0)
            if (recommendedVintage?.vintage != null) {
                if (trackEvent == WINE_FOOTER_ACTION) {
                    tracker.track(
                        trackEvent,
                        "vintage", viewedVintage.id,
                        "Recommended vintage", recommendedVintage.vintage?.id,
                        "Strategy", recommendedVintage.matchedStrategy,
                        "Action", action
                    )
                } else {
                    tracker.track(
                        trackEvent,
                        "vintage", viewedVintage.id,
                        "Recommended vintage", recommendedVintage.vintage?.id,
                        "Strategy", recommendedVintage.matchedStrategy,
                        "# of recommendations", recommendationSize
                    )
                }
            }
        }
    }

    /**
     * Utility to append icon to the end of given textview
     */
    private fun appendIconToTextView(@DrawableRes iconId: Int, tvSource: TextView) {
        // Blank text gets no icon but is still underlined below.
        if (tvSource.text.isNotBlank()) {
            // A trailing space is added so the ImageSpan can replace that one character with the
            // icon.
            val myText = tvSource.text.toString() + " "
            val myBuilder = SpannableStringBuilder(myText)
            val drawable = ContextCompat.getDrawable(tvSource.context, iconId)
            if (drawable != null) {
                // ImageSpan draws within the drawable's bounds, which start empty, so they are set
                // to its intrinsic size or the icon would not appear.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val span = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)

                myBuilder.setSpan(span, myBuilder.length - 1, myBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            tvSource.text = myBuilder
        }

        val spannableString = SpannableString(tvSource.text)
        // The underline covers the whole text, including the icon position.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        tvSource.text = spannableString
    }

    private fun getMaxPrice(matchedVintages: List<MatchedVintage>?): String? {
        // Matches without a price count as 0.0 here, and maxByOrNull keeps the first element on
        // ties.
        val maxPriceValue =
            matchedVintages?.maxByOrNull { it.price?.amount ?: 0.0f }

        val maxPriceText =
            maxPriceValue?.price?.let {
                // The amount is rounded up before formatting, so 19.2 becomes 20.0.
                TextUtils.avgPriceFormatter(
                    ceil(it.amount).toDouble(),
                    it.currency, LocaleProvider.getInstance().getLocale()
                )
            } ?: run {
                "0.0"
            }

        // Returns null for a null or empty list, a top match with no price, or blank formatted
        // text. Example: when all prices are missing, the first match is picked, its null price
        // gives "0.0", and the result is null.
        return if (maxPriceText.isNotBlank() && maxPriceText != "0.0") {
            maxPriceText
        } else {
            null
        }
    }

    /**
     * These lifecycle callbacks do nothing; only onDestroy acts.
     */
    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    companion object {
        /** Separator between a characteristic and the price in the text */
        private const val DOT_WITH_SPACE = " \u00b7 "
    }
}
