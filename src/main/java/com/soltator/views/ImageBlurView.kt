/*
 * Shows a blurred copy of whatever image is set on it, with one blur cache shared by every
 * instance. setImageBitmap converts the bitmap off the main thread and passes it to
 * setImageDrawable. setImageDrawable hashes the pixels, then either reuses a cached result or
 * shrinks, blurs with RenderScript and scales back up. It then calls setImageDrawable again on the
 * main thread, and the blurred flag sends that second call straight to the superclass.
 */
package com.soltator.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.util.LruCache
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageBlurView(context: Context, attrs:AttributeSet?) : AppCompatImageView(context, attrs) {

    companion object {
        /**
         * LruCache's default sizeOf counts each entry as 1, so at most 40 blurred bitmaps are kept
         * across all views.
         */
        val blurCache = LruCache<String, Bitmap>(40)
        /**
         * Both sides are divided by this before blurring; for 1080x720, integer division gives
         * 67x45.
         */
        val SCALE_FACTOR = 16
    }

    /**
     * Set just before the view re-enters setImageDrawable with a finished blur, and cleared when
     * that call passes through.
     */
    var blurred = false

    private fun blur(bitmapOriginal: Bitmap, bitmapDestination: Bitmap) {
        val rs = RenderScript.create(context)

        val allocationOriginal = Allocation.createFromBitmap(rs, bitmapOriginal, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        val allocationDestination = Allocation.createFromBitmap(rs, bitmapDestination)



        val theIntrinsic = ScriptIntrinsicBlur.create(rs, allocationOriginal.element)
        // The radius applies to the shrunken bitmap, so after scaling back up the softening covers
        // roughly 16 times as many screen pixels.
        theIntrinsic.setRadius(10.0f)
        theIntrinsic.setInput(allocationOriginal)
        theIntrinsic.forEach(allocationDestination)
        allocationDestination.copyTo(bitmapDestination)
        allocationOriginal?.destroy()
        allocationDestination?.destroy()
        theIntrinsic?.destroy()
        rs.destroy()

    }


    fun Bitmap.md5(): String {
        System.currentTimeMillis()
        val md = MessageDigest.getInstance("MD5")
        val byteBuffer = ByteBuffer.allocate(byteCount)
        // The key comes from raw pixel bytes, so different drawables with identical pixels share
        // one cache entry.
        copyPixelsToBuffer(byteBuffer)
        (byteBuffer as Buffer).rewind()
        val digest = md.digest(byteBuffer.array())
        // joinToString's default separator puts ", " between the hex pairs.
        val digestStr = digest.joinToString { "%02x".format(it) }
        System.currentTimeMillis()
        return digestStr
    }

    override fun setImageBitmap(bm: Bitmap?) {

        CoroutineScope(Dispatchers.Default).launch {

            // The bitmap is copied as ARGB_8888 before the hand-off; a null bitmap stays null and
            // takes the early path of setImageDrawable.
            var targetBitmap = bm?.copy(Bitmap.Config.ARGB_8888, false)
            withContext(Dispatchers.Main) {
                setImageDrawable(BitmapDrawable(resources, targetBitmap))
            }

        }


    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Null drawables and finished blurs skip processing; resetting the flag makes the next
        // outside image blur again.
        if (blurred || drawable == null) {
            super.setImageDrawable(drawable)
            blurred = false
            return
        }


        CoroutineScope(Dispatchers.Default).launch {
            try {
                val srcBitmap = drawable.toBitmap()
                val key = srcBitmap.md5()


                val cachedBitmap = blurCache.get(key)
                if (cachedBitmap != null) {
                    withContext(Dispatchers.Main) {
                        blurred = true
                        setImageDrawable(BitmapDrawable(resources, cachedBitmap))
                    }
                } else {
                    // A side shorter than 16 px becomes zero here, so createBitmap throws and the
                    // catch below leaves the previous image showing.
                    val blurredBitmap = Bitmap.createBitmap(srcBitmap.width / SCALE_FACTOR,
                        srcBitmap.height / SCALE_FACTOR, Bitmap.Config.ARGB_8888)
                    val blur = Bitmap.createScaledBitmap(srcBitmap, srcBitmap.width / SCALE_FACTOR,
                        srcBitmap.height / SCALE_FACTOR,
                        false)

                    blur(blur, blurredBitmap)
                    blur.recycle()


                    // SCALE UP AGAIN
                    val postBitmap = Bitmap.createScaledBitmap(blurredBitmap, srcBitmap.width, srcBitmap.height,
                        true)

                    blurCache.put(key, postBitmap)

                    withContext(Dispatchers.Main) {
                        // Setting the flag first makes the nested call take the early path instead
                        // of blurring the result again.
                        blurred = true
                        setImageDrawable(BitmapDrawable(resources, postBitmap))
                    }
                }
            } catch (e: Exception) {
                // IMAGE BLUR ERROR
            }

        }


    }


}
