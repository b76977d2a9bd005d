package com.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatDrawableManager;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.squareup.picasso.Picasso;

import app.browse.TaskRunnable;

/**
 * {@link View} with drawables of different bottles.
 * <p></p>
 * XML Attributes used:
 * <ul>
 * <li>{@code bottle_scale} - the scale of the bottles relative to the view height.</li>
 * </ul>
 * <p></p>
 * <b>NB:</b>
 * <ul>
 *     <li>Since it's a {@link View} - you could easily change bottles on the fly - see {@link #setBottles(List)}.</li>
 *     <li>There is a hidden animation that takes {@link #ANIMATION_DURATION} milliseconds since the bottles set
 *     to show upload effect.</li>
 *     <li>{@link #maxFrameTime} designed for 60 FPS.</li>
 *     <li>Use {@link #setBottles(List)} method to set array of {@code URI} resources.</li>
 * </ul>
 */
public class MixedCaseBottlesView extends View {

    /**
     * Bottle quantity that decides the view layout.
     */
    public enum BottleQuantity {
        /**
         * 6 set allocated as one line of 6 bottles
         */
        SIX,
        /**
         * 12 set allocated as two lines of 6 bottles
         */
        TWELVE
    }

    private static final String TAG = MixedCaseBottlesView.class.getSimpleName();

    /**
     * Half a second, that is 500 ms.
     */
    private static final long ANIMATION_DURATION = TimeUnit.SECONDS.toMillis(1) / 2;

    private static final float DEFAULT_BOTTLE_SCALE = 1.0f;

    /**
     * Keys 0 to 5 are the back line and keys 6 to 11 the front line; loader threads write here
     * while onDraw reads.
     */
    private final ConcurrentHashMap<Integer, Drawable> bottleDrawables = new ConcurrentHashMap<>();

    private final List<Thread> drawableThreads = new ArrayList<>();

    private BottleQuantity bottleQuantity = BottleQuantity.SIX;

    private float allocatedWidth;
    private float bottleScale = DEFAULT_BOTTLE_SCALE;
    private long epocTimeStart;
    private float gap;

    /**
     * One frame at 60 FPS, about 16 ms.
     */
    private final int maxFrameTime = 16;

    public MixedCaseBottlesView(Context context) {
        super(context);
    }

    /**
     * @see #MixedCaseBottlesView(Context, AttributeSet, int)
     */
    public MixedCaseBottlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    /**
     * @see #init(AttributeSet, int)
     * @see #MixedCaseBottlesView(Context, AttributeSet, int, int)
     */
    public MixedCaseBottlesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * @see #init(AttributeSet, int)
     */
    public MixedCaseBottlesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    private void allocateWidthWithGap() {
        // Only the twelve layout has a gap. At 600 px wide: gap 60, so each of the 6 slots is (600
        // - 60) / 6 = 90 px.
        gap = BottleQuantity.TWELVE.equals(bottleQuantity) ? (this.getMeasuredWidth() / 10f) : 0f;
        this.allocatedWidth = (this.getMeasuredWidth() - gap) / 6f; // using half
    }

    /**
     * Returns a downward offset that shrinks linearly from 15% of the height to zero over
     * ANIMATION_DURATION; at 250 ms into a 200 px view, (1 - 0.5) * 30 = 15 px.
     */
    private int getAnimationTopMargin(long newTime) {
        long timePassed = newTime - epocTimeStart;
        int translationY = 0;
        if (timePassed < ANIMATION_DURATION) {
            float elapsedScale = (float) timePassed / ANIMATION_DURATION;
            translationY = (int) ((1f - elapsedScale) * (getMeasuredHeight() * 0.15f));
        }
        return translationY;
    }

    private void init(AttributeSet attrs, int defStyle) {
        if (null != attrs) {
            // Load attributes
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.MixedCaseBottlesView, defStyle, 0);
            bottleScale = a.getFloat(R.styleable.MixedCaseBottlesView_bottle_scale, DEFAULT_BOTTLE_SCALE);
            a.recycle();
        }
    }

    /**
     * Locks the view because the same list is filled in setBottles; interrupted threads are
     * dropped even if they are still running.
     */
    private void interruptThreads() {
        synchronized (MixedCaseBottlesView.this) {
            if (!drawableThreads.isEmpty()) {
                // Interrupt those threads
                for (Thread drawableRequest : drawableThreads) {
                    if (drawableRequest.isAlive()) {
                        drawableRequest.interrupt();
                    }
                }
                drawableThreads.clear();
            }
        }
    }

    /**
     * Fills all six slots of each line with the caller's resource id, or the placeholder when the
     * list is shorter, so something is shown before any image loads. With SIX the back line is
     * removed so only keys 6 to 11 remain.
     */
    private void setDefaultDrawables(List<Pair<Uri, Integer>> bottles) {
        for (int i = 0; i < 6; i++) {
            int duLaDuDoudouDoudou = R.drawable.bottle_placeholder;
            if (bottles != null && bottles.size() > i) {
                duLaDuDoudouDoudou = bottles.get(i).second;
            }
            if (BottleQuantity.SIX.equals(bottleQuantity)) {
                bottleDrawables.remove(i);
            } else {
                bottleDrawables.put(i, AppCompatDrawableManager.get().getDrawable(getContext(), duLaDuDoudouDoudou));
            }
            bottleDrawables.put(i + 6, AppCompatDrawableManager.get().getDrawable(getContext(), duLaDuDoudouDoudou));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        interruptThreads();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Zero until the view has been measured.
        if (allocatedWidth == 0) { // Just do not draw at all.
            return;
        }

        long newTime = System.currentTimeMillis();

        // This save covers only the back line; the restore at index 6 puts the canvas back to the
        // left edge before the front line begins.
        canvas.save();

        int translationY = getAnimationTopMargin(newTime);

        // Drawing up to 12 bottles; with six only the front line is drawn
        for (int i = 0; i < 12; i++) {
            if (i < 6 && BottleQuantity.SIX.equals(bottleQuantity)) {
                continue;
            }
            // The gap sits between the third and fourth bottle of the back line; the front line is
            // moved by half a gap instead.
            if (i == 3) {
                canvas.translate(gap, 0);
            } else if (i == 6 && BottleQuantity.TWELVE.equals(bottleQuantity)) {
                canvas.restore();
                canvas.translate(gap / 2f, 0);
            }
            Drawable bottledrawable = bottleDrawables.get(i);
            if (null != bottledrawable) {
                final int intrinsicHeight = bottledrawable.getIntrinsicHeight();
                final float v = getMeasuredHeight() * bottleScale;
                final float scale = v / bottledrawable.getIntrinsicHeight();
                // The top margin is based on the drawable's intrinsic height, not on its scaled
                // height.
                final int topMargin = getTopMargin(i, intrinsicHeight) + translationY;
                final float newWidth = (bottledrawable.getIntrinsicWidth() * (scale));
                float v1 = (allocatedWidth - newWidth) / 2f;
                bottledrawable.setBounds((int) v1, topMargin, (int) (newWidth + v1), (int) (topMargin + v));
                // Rotation happens about the current canvas origin, and the exact negative
                // rotation undoes it before moving one slot to the right.
                float rotationInDegrees = getRotation(i);
                canvas.rotate(rotationInDegrees);
                bottledrawable.draw(canvas);
                //Restore coordinates
                canvas.rotate(-rotationInDegrees);
                // A missing drawable does not advance the canvas, so the following bottles move
                // one slot to the left.
                canvas.translate(allocatedWidth, 0);
            }
        }
        long renderTime = System.currentTimeMillis() - newTime;

        // Draws again about once per frame until the drop animation ends; when the frame already
        // went over budget it posts with no delay.
        if (translationY > 0) {
            long delta = maxFrameTime - renderTime;
            if (delta > 0) {
                postDelayed(new ViewActionRunnable(this, 3), delta);
            } else {
                Log.w(TAG, "Unable to keep up with requested framerate!");
                post(new TaskRunnable(this, 2));
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        allocateWidthWithGap();
    }

    /**
     * Call this method to set a list of {@link Uri}s as the bottle drawables that will be available.
     * <p><b>NB:</b>See {@link Picasso} on how this works.</p>
     *
     * @param bottles list of {@link Pair} references for the drawables. {@code List.size() == 12} will set
     *                {@link BottleQuantity#TWELVE} quantity settings, otherwise {@link BottleQuantity#SIX}.
     * @see #setBottles(List, BottleQuantity)
     */
    public void setBottles(final List<Pair<Uri, Integer>> bottles) {
        // Only exactly 12 entries select TWELVE; any other size, or null, selects SIX.
        setBottles(bottles, bottles == null || bottles.size() != 12 ? BottleQuantity.SIX : BottleQuantity.TWELVE);
    }

    /**
     * Call this method to set a list of {@link Uri}s as the bottle drawables that will be available.
     * <p><b>NB:</b>See {@link Picasso} on how this works.</p>
     *
     * @param bottles        list of {@link Pair} references for the drawables.
     * @param bottleQuantity set the view control setting.
     */
    public void setBottles(final List<Pair<Uri, Integer>> bottles, BottleQuantity bottleQuantity) {
        // First save the time
        this.epocTimeStart = System.currentTimeMillis();

        // Save the state to allocate the different control points.
        this.bottleQuantity = bottleQuantity;
        // Recomputed here as well as in onMeasure because the gap depends on the quantity.
        allocateWidthWithGap();
        // Stop everything already running
        interruptThreads();

        List<Pair<Uri, Integer>> bottleURIs = bottles;
        // From twelve entries only the even indices, 0, 2, 4, 6, 8 and 10, are kept, giving six;
        // each one is shown on both lines.
        if (BottleQuantity.TWELVE.equals(bottleQuantity) && bottles != null && bottles.size() == 12) {
            bottleURIs = IntStream.range(0, bottleURIs.size())
                    .filter(i -> i % 2 == 0)
                    .mapToObj(bottleURIs::get)
                    .collect(Collectors.toList());
        }

        synchronized (MixedCaseBottlesView.this) {
            // Set default for the very low.
            setDefaultDrawables(bottleURIs);
            // show them
            invalidate();
            if (bottleURIs != null && !bottleURIs.isEmpty()) {
                //Schedule the runnable to get all Image Bitmaps and make drawables.
                for (int i = 0; i < Math.min(bottleURIs.size(), 6); i++) {
                    // If nothing. do not bother, will be used the default drawable.
                    final Pair<Uri, Integer> bottleUri = bottleURIs.get(i);
                    // A null Uri keeps the default drawable and starts no thread.
                    if (bottleUri.first != null) {
                        final int index = i;
                        Thread newDrawableTask = new Thread(() -> {

                            Bitmap resource = null;
                            try {
                                resource = Picasso.get().load(bottleUri.first).get();
                                // do as if on the UI thread but onTempDrawables.
                                if (Thread.interrupted()) {
                                    return;
                                }
                                // if nothing got - there is the default.
                                if (null != resource) {
                                    // Ok, there is something now, just make it setable.
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), resource);
                                    Drawable drawableWithStateOriginal = bitmapDrawable;
                                    Drawable drawableWithStateClone;
                                    // The quantity is read when the image arrives. With TWELVE the
                                    // front line gets its own copy from the constant state, so the
                                    // two lines keep separate bounds.
                                    if (BottleQuantity.SIX.equals(bottleQuantity)) {
                                        drawableWithStateClone = drawableWithStateOriginal;
                                        bottleDrawables.remove(index);
                                    } else {
                                        drawableWithStateClone = bitmapDrawable.getConstantState().newDrawable();
                                        bottleDrawables.put(index, drawableWithStateOriginal);
                                    }
                                    bottleDrawables.put(index + 6, drawableWithStateClone);
                                    // Runs on the loader thread, so only postInvalidate can be
                                    // used here.
                                    postInvalidate();
                                }
                            } catch (Exception fe) {
                                // just ignore - the default will be used anyway.
                            }
                        });
                        // Store for interrupting
                        drawableThreads.add(newDrawableTask);
                        // start
                        newDrawableTask.start();
                    }
                }
            }
        }
    }

    /**
     * Fans each line from -9 to +9 degrees in steps of 3, with no 0 degree slot in the middle.
     */
    private float getRotation(int index) {
        float rotation = 0f;
        switch (index) {
            case 0:
            case 6:
                rotation = -9f;
                break;
            case 1:
            case 7:
                rotation = -6f;
                break;
            case 2:
            case 8:
                rotation = -3f;
                break;
            case 3:
            case 9:
                rotation = 3f;
                break;
            case 4:
            case 10:
                rotation = 6f;
                break;
            case 5:
            case 11:
                rotation = 9f;
                break;
        }
        return rotation;
    }

    /**
     * Returns a percentage of the intrinsic height; at a ratio of 4 and a height of 500, the
     * margin is 20 px.
     */
    private int getTopMargin(int i, int intrinsicHeight) {
        final int topMargin;
        float ratioHeightMargin = 4f;
        switch (i) {
            case 1:
                ratioHeightMargin = 6f;
                break;
            case 2:
                ratioHeightMargin = 3.5f;
                break;
            case 3:
                ratioHeightMargin = 2.5f;
                break;
            case 4:
                ratioHeightMargin = 4.4f;
                break;
            case 5:
                ratioHeightMargin = 6.8f;
                break;
            case 6:
                ratioHeightMargin = 6.6f;
                break;
            case 7:
            // Keeps the starting value of 4.
            case 11:
                break;
            case 8:
                ratioHeightMargin = 1.8f;
                break;
            case 9:
                ratioHeightMargin = 1.1f;
                break;
            case 10:
                ratioHeightMargin = 2.0f;
                break;
            default:
                // This case covers index 0 and any index outside 1 to 11.
                ratioHeightMargin = 9.2f;
                break;
        }
        topMargin = (int) (ratioHeightMargin * intrinsicHeight / 100f);
        return topMargin;
    }
}
