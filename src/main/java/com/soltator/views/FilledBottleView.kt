/*
 * Draws a bottle whose interior is filled with stacked colored bands, one per wine type, each
 * sized by that type's share. setWineTypePercentages normalizes the shares to sum to 1 and
 * schedules a redraw. onMeasure sets the bottle bounds to the whole view and derives an empty top
 * offset. onDraw then stacks the bands downward from that offset in list order and paints the
 * empty-bottle drawable over them. The paints are colored once at construction, and the drawing
 * fields are rewritten on every pass.
 */
package com.soltator.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatDrawableManager
import app.reviews.translate.WineTypeFormatter
import com.soltator.databasemanager.othermodels.WineType
import com.soltator.models.WineTypeRatioModel
import androidx.core.content.ContextCompat
import java.util.ArrayList

class FilledBottleView : View {

    /**
     * Covers the whole measured area; onMeasure sets it, and it is used both to place the bands
     * and as the drawable's bounds.
     */
    private val emptyBottleBounds = Rect()
    private var wineTypePercentagesList: List<WineTypeRatioModel> = mutableListOf()

    private val wineTypeRedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wineTypeWhitePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wineTypeSparklingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wineTypeRosePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wineTypeDessertPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wineTypeFortifiedPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private lateinit var emptyBottle: Drawable

    /**
     * These working values are recomputed from the bounds at the start of each onDraw.
     */
    private var startY: Float = 0f
    private var totalUsableHeight: Float = 0f
    private var fillWineHeight: Float = 0f

    private val center = Point()
    private var offsetForBottleTop: Float = 0f
    /**
     * Fraction of the height left unfilled above the bands; 0.25 of a 400 px view leaves 100 px.
     */
    private var offsetForBottleTopPercentage: Float = 0.25f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        wineTypeRedPaint.color = ContextCompat.getColor(context, WineTypeFormatter.colorRes(WineType.RED))
        wineTypeWhitePaint.color = ContextCompat.getColor(context, WineTypeFormatter.colorRes(WineType.WHITE))
        wineTypeSparklingPaint.color = ContextCompat.getColor(context, WineTypeFormatter.colorRes(WineType.SPARKLING))
        wineTypeRosePaint.color = ContextCompat.getColor(context, WineTypeFormatter.colorRes(WineType.ROSE))
        wineTypeDessertPaint.color = ContextCompat.getColor(context, WineTypeFormatter.colorRes(WineType.DESSERT))
        wineTypeFortifiedPaint.color = ContextCompat.getColor(context, WineTypeFormatter.colorRes(WineType.FORTIFIED))
        // The !! makes construction throw if the drawable cannot be loaded.
        emptyBottle = AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_empty_bottle)!!
    }

    private fun getPaintForWineType(type: WineType) : Paint {
        return when(type) {
            WineType.RED -> wineTypeRedPaint
            WineType.WHITE -> wineTypeWhitePaint
            WineType.SPARKLING -> wineTypeSparklingPaint
            WineType.ROSE -> wineTypeRosePaint
            WineType.DESSERT -> wineTypeDessertPaint
            WineType.FORTIFIED -> wineTypeFortifiedPaint
            else -> wineTypeRedPaint
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For a 400 px tall view the first band starts at y = 100, and 300 px are usable.
        startY = emptyBottleBounds.top.toFloat() + offsetForBottleTop
        totalUsableHeight = emptyBottleBounds.bottom.toFloat() - (emptyBottleBounds.top.toFloat() + offsetForBottleTop)

        wineTypePercentagesList.forEach {

            // A ratio of 0.5 with 300 px usable gives a 150 px band; because the ratios sum to 1,
            // the last band ends at the bottom edge.
            fillWineHeight = it.ratio * totalUsableHeight

            canvas.drawRect(
                emptyBottleBounds.left.toFloat(),
                startY,
                emptyBottleBounds.right.toFloat(),
                startY + fillWineHeight,
                getPaintForWineType(it.wineType)
            )

            startY += fillWineHeight
        }

        // The drawable is painted after the bands so it lies on top of them.
        emptyBottle.bounds = emptyBottleBounds
        emptyBottle.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        val desiredHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        // Both dimensions are forced to EXACTLY at the parent's offered size, so the view takes
        // all the space it is given, whatever its layout params.
        super.onMeasure(MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY))

        center.set(desiredWidth / 2, measuredHeight / 2)
        emptyBottleBounds.set(center.x - (measuredWidth / 2), 0, center.x + measuredWidth / 2, measuredHeight)
        // This uses the bottom edge, which equals the measured height because the bounds start at
        // 0.
        offsetForBottleTop = emptyBottleBounds.bottom.times(offsetForBottleTopPercentage)
    }

    fun setWineTypePercentages(wineTypePercentagesMap: List<WineTypeRatioModel>) {
        // Ratios 1, 1 and 2 sum to 4 and become 0.25, 0.25 and 0.5; a list that already sums to
        // exactly 1 is kept as is.
        val totalRatio: Float = wineTypePercentagesMap.map { it.ratio }.sum()
        if (totalRatio != 1f) {
            // Normalize the ratios so they sum up to 1
            val normalizedList = ArrayList<WineTypeRatioModel>()
            wineTypePercentagesMap.forEach {
                normalizedList.add(
                    WineTypeRatioModel(
                        it.wineType,
                        it.ratio / totalRatio,
                        it.type
                    )
                )
            }
            wineTypePercentagesList = normalizedList
        } else {
            wineTypePercentagesList = wineTypePercentagesMap
        }
        // postInvalidate can be called from any thread, and the redraw then runs on the UI thread.
        postInvalidate()
    }
}
