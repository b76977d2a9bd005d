/*
 * Scrolls a background image upward without end, tiled vertically across the view at screen width
 * minus a 48 dp margin. The bitmap is recycled on detach and rebuilt on attach. Each onDraw shifts
 * the shader by one pixel and schedules the next frame about 32 ms after the current one began.
 */
package com.soltator.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class RepeatingVerticalScrollerView(context: Context, attrs:AttributeSet?) : View(context, attrs) {

    companion object {
        const val SCROLL_SPEED = 1f
        const val FRAME_DELAY_TIME = 32

        const val HORIZONTAL_MARGIN = 48f
    }

    private val repeatPaint = Paint()

    private var repeatImage: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.welcome_bg)

    private val repeatMatrix = Matrix()

    private var repeatLayerOffset = 0f

    init {
        repeatImage = Bitmap.createScaledBitmap(repeatImage, resources.displayMetrics.widthPixels - Util.dpToPx(context, HORIZONTAL_MARGIN), repeatImage.height, true)

        // CLAMP stretches the edge column past the scaled width, while REPEAT tiles the image down
        // the view's full height.
        repeatPaint.shader = BitmapShader(repeatImage, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching recycles the bitmap, so a reattached view must decode it and rebuild the
        // shader before drawing.
        if (repeatImage.isRecycled) {
            val source = BitmapFactory.decodeResource(resources, R.drawable.welcome_bg)
            repeatImage = Bitmap.createScaledBitmap(source, resources.displayMetrics.widthPixels - Util.dpToPx(context, HORIZONTAL_MARGIN), source.height, true)
            repeatPaint.shader = BitmapShader(repeatImage, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            repeatImage.recycle()
        } catch (e: Exception) {}
    }

    override fun onDraw(canvas: Canvas) {
        val frameStart = System.currentTimeMillis()

        repeatMatrix.setTranslate(0f, repeatLayerOffset)
        repeatPaint.shader.setLocalMatrix(repeatMatrix)
        // A decreasing offset moves the tiles upward by one pixel per frame.
        repeatLayerOffset -= SCROLL_SPEED

        canvas.drawRect(0f, 0f, repeatImage.width.toFloat(), height.toFloat(), repeatPaint)

        val frameDraw = System.currentTimeMillis() - frameStart
        // A 5 ms draw posts the next frame after 27 ms; a 40 ms draw invalidates at once.
        if (frameDraw < FRAME_DELAY_TIME) {
            postInvalidateDelayed(FRAME_DELAY_TIME - frameDraw)
        } else {
            invalidate()
        }
    }
}
