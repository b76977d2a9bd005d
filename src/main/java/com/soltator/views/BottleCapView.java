/*
 * Draws a bottle image over a frosted circle made from whatever is on screen behind the view. A
 * pre-draw listener on the activity's decor view redraws the window at quarter scale into
 * bitmapToBlur, cropped to this view's area; once onDraw has asked for it, a task on a shared
 * single-thread executor writes a RenderScript blur of it into blurredBitmap. onDraw clips the
 * blurred image to a circle, adds an outline and the pre-masked bottle, then schedules another
 * draw a second later, so the blur refreshes about once per second. onSizeChanged allocates the
 * working bitmaps and builds the masked bottle that onDraw uses; loadBottleUri swaps in a new
 * bottle asynchronously.
 */
package com.soltator.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatDrawableManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import androidx.core.content.ContextCompat;

public class BottleCapView extends View {

    /**
     * The background is captured at 1/4 size on each axis and drawn back 4x larger, so the blur
     * handles 1/16 of the pixels.
     */
    private static final float DOWNSAMPLE_FACTOR = 4.0f;
    private static final String TAG = BottleCapView.class.getSimpleName();

    /**
     * Captures in progress across all instances; while above 0, every BottleCapView's draw draws
     * nothing, so none appears in another's capture.
     */
    private static int RENDERING_COUNT;
    /**
     * One worker shared by every instance, so blur tasks run one at a time in the order queued.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final int defaultCode = 0;
    private static final StopException STOP_EXCEPTION = new StopException();

    private boolean isRendering;
    private int bottleCapOffset;
    private RenderScript rs;
    private View decorView;
    private Bitmap bottle;
    private Bitmap bottleCapLayer;
    private Bitmap bottleCapMasked;
    private Bitmap bitmapToBlur;
    private Bitmap blurredBitmap;
    private Bitmap circleMask;
    private final Paint mask = new Paint();
    private final Paint whiteLine;
    private final Paint srcIn = new Paint();
    private final Canvas backgroundCanvas = new Canvas();
    private final Canvas circleMaskCanvas = new Canvas();
    private final Canvas bottleCapCanvas;
    private final Canvas bottleCapLayerCanvas;
    private final List<Target> targets;
    /**
     * Set by onDraw and consumed by the next pre-draw pass, so at most one blur is queued per draw
     * of this view.
     */
    private AtomicBoolean blurBitmap;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener;

    public BottleCapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.bottleCapCanvas = new Canvas();
        this.bottleCapLayerCanvas = new Canvas();
        this.whiteLine = new Paint(1);
        this.targets = new ArrayList<>();
        this.blurBitmap = new AtomicBoolean();
        this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override

            public boolean onPreDraw() {
                if (decorView != null && isShown()) {
                    int[] decorViewLocation = new int[2];
                    decorView.getLocationOnScreen(decorViewLocation);
                    // Offset of this view inside the decor view. Example: decor at screen (0, 50)
                    // and this view at (100, 350) give (100, 300).
                    int offsetViewX = -(decorViewLocation[0]);
                    int offsetViewY = -(decorViewLocation[1]);


                    int[] location = new int[2];
                    BottleCapView.this.getLocationOnScreen(location);

                    offsetViewX += location[0];
                    offsetViewY += location[1];


                    backgroundCanvas.setBitmap(bitmapToBlur);
                    backgroundCanvas.scale(1 / DOWNSAMPLE_FACTOR, 1 / DOWNSAMPLE_FACTOR);

                    // The scale comes first, so the translation is in full-size pixels: with
                    // offset (100, 300), that window point lands at the bitmap origin and a
                    // 400x400 view area fills the 100x100 bitmap.
                    backgroundCanvas.translate(-offsetViewX, -offsetViewY);

                    isRendering = true;
                    RENDERING_COUNT++;
                    try {
                        // When the traversal reaches this view its draw throws StopException,
                        // which ends decorView.draw there, so views drawn after it are also left
                        // out of the capture.
                        decorView.draw(backgroundCanvas);
                    } catch (StopException ignored) {
                        // thrown by draw() of this view to skip itself in the captured background
                    } catch (Error | IllegalArgumentException e) {
                    } finally {
                        // Reset in finally so a failed capture does not leave drawing disabled for
                        // this or any other instance.
                        isRendering = false;
                        RENDERING_COUNT--;
                    }

                    // getAndSet clears the request in the same step, so repeated pre-draw passes
                    // queue the blur only once.
                    if (blurBitmap.getAndSet(false)) {
                        executor.execute(() -> blur(bitmapToBlur, blurredBitmap));
                    }
                }
                return true;
            }
        };
        init();
    }

    public BottleCapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottleCapView(Context context) {
        super(context);
        this.bottleCapCanvas = new Canvas();
        this.bottleCapLayerCanvas = new Canvas();
        this.whiteLine = new Paint(1);
        this.targets = new ArrayList<>();
        this.blurBitmap = new AtomicBoolean();


        // Builds the same pre-draw listener as the three-argument constructor.
        this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override

            public boolean onPreDraw() {
                if (decorView != null && isShown()) {
                    int[] decorViewLocation = new int[2];
                    decorView.getLocationOnScreen(decorViewLocation);
                    int offsetViewX = -(decorViewLocation[0]);
                    int offsetViewY = -(decorViewLocation[1]);


                    int[] location = new int[2];
                    BottleCapView.this.getLocationOnScreen(location);

                    offsetViewX += location[0];
                    offsetViewY += location[1];


                    backgroundCanvas.setBitmap(bitmapToBlur);
                    backgroundCanvas.scale(1 / DOWNSAMPLE_FACTOR, 1 / DOWNSAMPLE_FACTOR);

                    backgroundCanvas.translate(-offsetViewX, -offsetViewY);

                    isRendering = true;
                    RENDERING_COUNT++;
                    try {
                        decorView.draw(backgroundCanvas);
                    } catch (StopException ignored) {
                        // thrown by draw() of this view to skip itself in the captured background
                    } catch (Error | IllegalArgumentException e) {
                    } finally {
                        isRendering = false;
                        RENDERING_COUNT--;
                    }

                    if (blurBitmap.getAndSet(false)) {
                        executor.execute(() -> blur(bitmapToBlur, blurredBitmap));
                    }
                }
                return true;
            }
        };
        init();
    }

    private Bitmap getBitmapFromRes(int res) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getContext(), res);
        Bitmap bitmap;
        // Vector drawables have no backing bitmap, so they are rasterized at their intrinsic size;
        // any other type must be a BitmapDrawable or the cast throws ClassCastException.
        if (drawable instanceof VectorDrawableCompat || drawable instanceof VectorDrawable) {
            bitmap = getBitmapFromVectorDrawable(drawable);
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        }
        return bitmap;
    }

    private static Bitmap getBitmapFromVectorDrawable(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private void init() {
        setDrawingCacheEnabled(true);
        try {
            // If RenderScript cannot be created, rs stays null, blur does nothing and
            // blurredBitmap stays fully transparent.
            this.rs = RenderScript.create(this.getContext());
        } catch (Exception e) {
        }

        this.mask.setColor(Color.BLACK);
        this.whiteLine.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
        this.whiteLine.setStrokeWidth(2f);
        this.whiteLine.setStyle(Paint.Style.STROKE);
        // Pixels, from 15 dp, by which the circles and bottle are shifted down and inset from the
        // edge.
        this.bottleCapOffset = Util.dpToPx(getContext(), 15.0f);
        this.srcIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        this.bottle = getBitmapFromRes(R.drawable.bottle_placeholder);
    }

    private void renderBottleCap() {
        // Scales the bottle to half the view's width. Example: a 400 px view and a 100 px bottle
        // give factor 2, so the bottle becomes 200 px wide and is drawn from x 100, centered.
        float scaleFactor = (float) getWidth() / this.bottle.getWidth() / 2.0F;
        Bitmap scaledBottle = Bitmap.createScaledBitmap(this.bottle, (int) (this.bottle.getWidth() * scaleFactor), (int) (this.bottle.getHeight() * scaleFactor), true);

        this.bottleCapLayerCanvas.setBitmap(this.bottleCapLayer);
        this.bottleCapLayerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.bottleCapLayerCanvas.drawBitmap(scaledBottle, (float) (scaledBottle.getWidth() / 2), 0.0F, null);
        // At the bottle's own size createScaledBitmap returns the bottle itself, which is kept.
        if (scaledBottle != this.bottle) {
            scaledBottle.recycle();
        }

        this.bottleCapMasked = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);

        this.bottleCapCanvas.setBitmap(this.bottleCapMasked);
        // The mask is the top half of the view joined with a circle of radius half the width minus
        // the offset; SRC_IN then keeps the bottle layer only where the mask is opaque.
        this.bottleCapCanvas.drawRect(0.0F, 0.0F, (float) this.getWidth(), (float) (this.getHeight() / 2), this.mask);
        this.bottleCapCanvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), (float) (this.getWidth() / 2 - this.bottleCapOffset), this.mask);
        this.bottleCapCanvas.drawBitmap(this.bottleCapLayer, 0.0F, 0.0F, this.srcIn);
    }

    public void blur(Bitmap from, Bitmap to) {
        if (this.rs != null) {
            Allocation tmpIn = Allocation.createFromBitmap(this.rs, from, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_GRAPHICS_TEXTURE);
            Allocation tmpOut = Allocation.createFromBitmap(this.rs, to);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(this.rs, tmpIn.getElement());
            // Radius 4 in quarter-size pixels spreads about 16 full-size pixels once drawn back at
            // 4x.
            theIntrinsic.setRadius(4);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(to);
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
        }
    }

    /**
     * Blurs the captured background into the blurred bitmap, as the task queued by the pre-draw
     * listener does.
     */
    static void blurOnPreDraw(BottleCapView view) {
        view.blur(view.bitmapToBlur, view.blurredBitmap);
    }

    public void draw(Canvas canvas) {
        // isRendering is true only while this instance's own listener draws the decor view;
        // throwing aborts that traversal so the capture never contains this view.
        if (this.isRendering) {
            throw STOP_EXCEPTION;
        } else {
            // Another instance is capturing; drawing nothing keeps this view out of that capture.
            if (RENDERING_COUNT <= 0) {
                super.draw(canvas);
            }

        }
    }

    public View getActivityDecorView() {
        Context currentSearchContext;
        int max_depth;
        View decorView = null;

        // Unwraps at most four ContextWrapper layers looking for the Activity; a themed wrapper
        // around it takes one step. Without an Activity it returns null and no background is
        // captured.
        for (currentSearchContext = this.getContext(), max_depth = 0; !(currentSearchContext instanceof Activity) && currentSearchContext instanceof ContextWrapper && max_depth < 4; ++max_depth) {
            currentSearchContext = ((ContextWrapper) currentSearchContext).getBaseContext();
        }

        if (currentSearchContext instanceof Activity) {
            decorView = ((Activity) currentSearchContext).getWindow().getDecorView();
        }

        return decorView;
    }

    public void loadBottleUri(Uri uri) {
        final Target target = new Target() {
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                bottle = bitmap;
                // Before the first layout there is no size to scale to; onSizeChanged renders this
                // bottle then.
                if (isShown() && getWidth() > 0) {
                    renderBottleCap();
                    invalidate();
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Picasso holds Target objects only weakly, so the list keeps each one reachable until its
        // callback runs; failed loads leave the current bottle in place.
        targets.add(target);
        Picasso.get().load(uri).into(target);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        decorView = getActivityDecorView();
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }

    }

    public void onDetachedFromWindow() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        }

        super.onDetachedFromWindow();
    }

    public void onDraw(Canvas canvas) {
        this.circleMaskCanvas.setBitmap(this.circleMask);
        // Opaque circle centered below the view center by the offset, radius half the width minus
        // the offset; the blurred bitmap drawn with SRC_IN keeps only its part inside it.
        this.circleMaskCanvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2 + this.bottleCapOffset), (float) (this.getWidth() / 2 - this.bottleCapOffset), this.mask);
        if (this.blurredBitmap != null) {
            // Scaling by 4 makes the quarter-size blur cover the full view.
            this.circleMaskCanvas.scale(DOWNSAMPLE_FACTOR, DOWNSAMPLE_FACTOR);
            this.circleMaskCanvas.drawBitmap(this.blurredBitmap, 0.0F, 0.0F, this.srcIn);

            canvas.drawBitmap(this.circleMask, 0.0F, 0.0F, null);
        }

        canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2 + this.bottleCapOffset), (float) (this.getHeight() / 2 - this.bottleCapOffset), this.whiteLine);
        canvas.drawBitmap(this.bottleCapMasked, 0.0F, (float) this.bottleCapOffset, null);
        // Asks the next pre-draw pass for a fresh blur; the delayed invalidate repeats this about
        // once per second.
        this.blurBitmap.set(true);

        this.postInvalidateDelayed(1000L);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.circleMask = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        this.bottleCapLayer = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        // Sizes are truncated: a 402x402 view gives 100x100 for both blur bitmaps, which must
        // match since blur maps one onto the other; a side under 4 px gives 0 and createBitmap
        // throws IllegalArgumentException.
        this.bitmapToBlur = Bitmap.createBitmap((int) ((float) this.getWidth() / DOWNSAMPLE_FACTOR), (int) ((float) this.getHeight() / DOWNSAMPLE_FACTOR), Bitmap.Config.ARGB_8888);
        this.blurredBitmap = Bitmap.createBitmap((int) (this.getWidth() / DOWNSAMPLE_FACTOR), (int) (this.getHeight() / DOWNSAMPLE_FACTOR), Bitmap.Config.ARGB_8888);
        this.renderBottleCap();
    }

    /**
     * Thrown as one preallocated instance from draw, so aborting a capture creates no object per
     * frame; the private constructor keeps other code from making more.
     */
    public static class StopException extends RuntimeException {
        private StopException() {
        }
    }
}
