/*
 * A FrameLayout that plays a loading shimmer over its child views. After the first layout it
 * renders a gradient drawable into a bitmap and starts an endless animator that slides that bitmap
 * from one view-width left to one view-width right. A mask built once from a snapshot of the
 * children decides where the shimmer shows through. Each frame draws the backdrop, the shifted
 * shimmer, then the mask over the children. dispatchDraw schedules its own next frame at about 30
 * per second, and attaching to or detaching from the window starts or ends the animator.
 */
package com.soltator.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;

public class ShimmerView extends FrameLayout {
    private static final List<String> excludedModels;
    private static final int frameRate = 33;
    private static final String TAG;
    private final Paint monochromePaint;
    private final Drawable shimmerEffect;
    private Bitmap mask;
    private Bitmap shimmerEffectBitmap;
    private ValueAnimator shimmerScroll;
    private boolean transparentBackground;
    /**
     * Set when the shimmer starts; while it is 0, dispatchDraw draws only the children.
     */
    private int viewWidth;

    static {
        TAG = ShimmerView.class.getSimpleName();
        excludedModels = Arrays.asList("SM-J610FN", "SM-J415FN");
    }

    public ShimmerView(final Context context, final AttributeSet set) {
        super(context, set);
        this.monochromePaint = new Paint();
        this.mask = null;
        this.shimmerEffectBitmap = null;
        this.shimmerScroll = null;
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(set, R.styleable.ShimmerView, 0, 0);
        try {
            this.transparentBackground = obtainStyledAttributes.getBoolean(R.styleable.ShimmerView_transparent_background, false);
        } catch (Exception ex) {
        } finally {
            obtainStyledAttributes.recycle();
        }

        this.shimmerEffect = ContextCompat.getDrawable(this.getContext(), R.drawable.shimmer_effect);
        this.monochromePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        // The shimmer is disabled on these models when running API 28
        if (ShimmerView.excludedModels.contains(Build.MODEL) && Build.VERSION.SDK_INT == 28) {
            return;
        }
        this.setDrawingCacheEnabled(true);
        // Posting defers setup to a later message, after the first layout has usually given the
        // view a size.
        this.post(this::initShimmer);
    }

    /** The shimmer set-up of the given view, as the shared action runnable runs it. */
    public static void initShimmer(ShimmerView view) {
        view.initShimmer();
    }

    // Builds the shimmer bitmap and starts the scroll animation once the view has a size
    private void initShimmer() {
        // A view that still has no size returns here, and the setup is not retried.
        if (this.getWidth() <= 0 || this.getHeight() <= 0) {
            return;
        }
        try {
            this.shimmerEffectBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError error) {
            error.getMessage();
            return;
        }
        this.shimmerEffect.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.shimmerEffect.draw(new Canvas(this.shimmerEffectBitmap));
        (this.shimmerScroll = ValueAnimator.ofFloat(-this.getWidth(), this.getWidth())).setDuration(2000L);
        this.shimmerScroll.setRepeatMode(1);
        this.shimmerScroll.setRepeatCount(-1);
        this.shimmerScroll.start();
        this.viewWidth = this.getWidth();
        this.postInvalidate();
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
        final Bitmap drawingCache = this.getDrawingCache();
        if (this.viewWidth == 0) {
            return;
        }
        // The mask is built once, from the first drawing cache. The snapshot is copied before the
        // cache is disabled, because disabling the cache releases its bitmap.
        if (this.mask == null && drawingCache != null) {
            try {
                final Bitmap copy = drawingCache.copy(drawingCache.getConfig(), false);
                this.setDrawingCacheEnabled(false);
                this.mask = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_4444);
                final Canvas canvas2 = new Canvas(this.mask);
                if (this.transparentBackground) {
                    canvas2.drawColor(0, PorterDuff.Mode.CLEAR);
                } else {
                    canvas2.drawColor(ContextCompat.getColor(this.getContext(), R.color.glass_bright));
                }
                // XOR clears pixels where both the mask and the snapshot are opaque. On the
                // glass_bright fill, the children's opaque shapes become holes through which the
                // shimmer shows. With a transparent background, the mask keeps the children's own
                // pixels instead.
                canvas2.drawBitmap(copy, 0.0f, 0.0f, this.monochromePaint);
                copy.recycle();
            } catch (OutOfMemoryError out) {
                Log.w(ShimmerView.TAG, "OutOfMemoryError: " + out);
                return;
            }
        }
        final long currentTimeMillis = System.currentTimeMillis();
        // Drawn after super.dispatchDraw, so the backdrop, shimmer and mask lie over the children.
        canvas.drawColor(ContextCompat.getColor(this.getContext(), R.color.glass_backdrop));
        canvas.drawBitmap(this.shimmerEffectBitmap, ((float)this.shimmerScroll.getAnimatedValue()), 0.0f, null);
        if (this.mask != null) {
            canvas.drawBitmap(this.mask, 0.0f, 0.0f, null);
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        // Keeps a 33 ms frame period: a 5 ms draw waits 28 ms more, while a draw of 33 ms or
        // longer asks for the next frame at once.
        if (n < 33L) {
            this.postInvalidateDelayed(33L - n);
        } else {
            Log.w(ShimmerView.TAG, "Unable to keep up with requested framerate!");
            this.postInvalidateDelayed(0L);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.shimmerScroll != null) {
            this.shimmerScroll.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps the animator to its final value and stops it; attaching again restarts it
        // from -width.
        if (this.shimmerScroll != null) {
            this.shimmerScroll.end();
        }
    }
}
