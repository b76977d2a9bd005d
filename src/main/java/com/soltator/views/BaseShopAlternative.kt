/*
 * Base for a view that shows an alternative wine, bound to view data, a view binding and an
 * optional click callback. Subclasses supply setup, visibility and analytics tracking. The shared
 * code loads a bottle image with Picasso, trims its bottom on a background dispatcher and sets it
 * on the main thread, with generic drawables as fallbacks. Nested enums and a serializable view
 * state describe the display state, footer variants, call-to-action types and headline strings.
 */
package com.soltator.views

import app.analytics.AnalyticsTracker
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.soltator.SingleClickListener
import com.soltator.restmanager.vivinomodels.MatchedVintage
import com.soltator.restmanager.vivinomodels.SourceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewdata.ViewData
import java.io.Serializable

abstract class BaseShopAlternative<T : ViewData, Q  : ViewBinding>(
    val alternativeWineData : T?,
    val binding : Q,
    val onClick: (() -> Unit)?
) : SingleClickListener() {

    /**
     * Starts in ALTERNATE_VIEW; subclasses may switch it to ERROR.
     */
    var currentUIState : UIState = UIState.ALTERNATE_VIEW
    /**
     * Main dispatcher, so code launched here runs on the UI thread once any withContext block
     * returns.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    abstract fun onViewCreated()
    abstract fun show(visible: Boolean)
    abstract fun trackEvent(
        matchedVintages : List<MatchedVintage>?,
        event : AnalyticsTracker.AnalyticsEvent,
        label : String? = null
    )

    /**
     * Keeps the top of the bitmap at full width and drops the given fraction from the bottom,
     * working on the IO dispatcher. With height 800 and 0.25 it keeps 800 - 200 = 600 rows. A
     * cutoff of 1 gives height 0, which createBitmap rejects with an exception.
     */
    suspend fun cropBitmap(bottleBitmap: Bitmap, bottomCutOffValue: Float = 0f) : Bitmap {
        return withContext(Dispatchers.IO) {
            val imageHeight = bottleBitmap.height.toFloat()
            val cropHeight = imageHeight - (imageHeight * bottomCutOffValue)
            Bitmap.createBitmap(
                bottleBitmap,
                0,
                0,
                bottleBitmap.width,
                cropHeight.toInt()
            )
        }
    }

    /**
     * onLoaded is invoked on every path: after a cropped image, after a null bitmap, after a crop
     * failure and after a load failure.
     */
    fun loadWineImage(uri: Uri, imgBottle: ImageView, onLoaded: (() -> Unit)? = null) {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
                // A null bitmap falls back to bottle_generic_2, while crop and load failures fall
                // back to bottle_generic_1.
                if (bitmap == null) {
                    imgBottle.setImageResource(R.drawable.bottle_generic_2)
                    onLoaded?.invoke()
                } else {
                    // The crop runs off the main thread, and setImageBitmap runs back on the main
                    // thread through the scope's dispatcher.
                    scope.launch {
                        try {
                            val scaledBitmap = cropBitmap(bitmap, 0.25f)
                            imgBottle.setImageBitmap(scaledBitmap)
                            onLoaded?.invoke()
                        } catch (e: Exception) {
                            e.message
                            imgBottle.setImageResource(R.drawable.bottle_generic_1)
                            onLoaded?.invoke()
                        }
                    }
                }
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) { }

            override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                imgBottle.setImageResource(R.drawable.bottle_generic_1)
                onLoaded?.invoke()
            }
        }
        Picasso.get()
            .load(uri)
            .noFade()
            .into(target)
        // Picasso keeps a Target only by a weak reference, so storing it on the view keeps it
        // alive until the load completes.
        imgBottle.tag = target
    }

    fun openAlternativeView() {
        onClick?.invoke()
    }

    enum class UIState {
        ALTERNATE_VIEW, ERROR
    }

    /**
     * Serializable, so its values, including the matched vintages, the headline map and the source
     * data, must be serializable as well.
     */
    data class ViewState(
        var alternativeState: UIState,
        var matchedVintages: List<MatchedVintage>? = null,
        val headLines: Map<Long, Headline>? = null,
        val sourceData: SourceData?
    ) : ViewData, Serializable

   enum class ViewType(val type: String) {
         TWEAK_CTA_FOOTER("cta_footer"),
         TWEAK_TEXT_FOOTER("text_footer"),
         OFF("off")
    }

    enum class Headline(@StringRes val stringResource: Int) {
        HIGHER_RATING_LESS_THAN_BY_5(R.string.high_rating_same_price),
        SAME_RATING_LESS_THAN_BY_5(R.string.same_rating_same_price),
        HIGHER_RATING_CHEAPER_BY_5(R.string.high_rating_better_price),
        SAME_RATING_CHEAPER_BY_5(R.string.same_rating_better_price),
        HIGHER_RATING_GREAT_PRICE(R.string.high_rating_great_price),
        SAME_RATING_GREAT_PRICE(R.string.same_rating_great_price),
        DEFAULT(R.string.great_alternative)
    }

    enum class TweakBuyableWinesCTA(val type: String) {
        BUY("buy"),
        VIEW("view")
    }

    companion object {
        /**
         * Resolves a null headline to DEFAULT, so a string is always returned.
         */
        fun getHeadlineText(resources: Resources, headline: Headline?) : String {
            return resources.getString((headline ?: Headline.DEFAULT).stringResource)
        }
    }
}
