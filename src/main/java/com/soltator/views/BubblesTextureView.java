/*
 * Keeps one bubble per column, four in all, which are rebuilt whenever the surface becomes
 * available. onRenderThreadDraw redraws them each frame, placing each bubble from its start time
 * and restarting it from below once it has risen past the top. The scheme picks the bubbles' color
 * and the background color. Drawing, surface setup and scheme changes are synchronized on the
 * view, because drawing runs on a render thread. The frame rate is 30 while visible and 1 while
 * hidden.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

/**
 * Translucent bubbles rising and swaying over a background tinted by the color scheme, drawn
 * from the render thread of BaseTextureView.
 */
public class BubblesTextureView extends BaseTextureView {

    /**
     * Each bubble takes one of these opacities at random; 0.2 gives an alpha of (int)(255 * 0.2) =
     * 51.
     */
    private static final float[] ALPHAS = new float[]{0.1f, 0.2f, 0.3f};
    private static final float SPEED = 0.15f;
    private static final int MIN_RADIUS = 30;
    private static final float MAX_RADIUS = 210;
    /**
     * Bubbles start this far below the bottom edge and restart only once this far above the top,
     * so even the largest radius enters and leaves out of sight.
     */
    private static final int OFFSET = (int) MAX_RADIUS;
    /**
     * A 1080 px wide surface gives columns of 270 px.
     */
    private static final int COLUMNS = 4;
    private static final Scheme DEFAULT_SCHEME = Scheme.RUBY;

    private final List<Bubble> bubbles = new ArrayList<>(COLUMNS);
    private final Random random = new Random();
    private Scheme scheme;
    private int columnWidth;

    public BubblesTextureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BubblesTextureView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(final AttributeSet attrs, final int defStyle) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BubblesTextureView, defStyle, 0);
            // An unset attribute reads as 0, which is RUBY; an index that no scheme has yields
            // null, which falls to the default below.
            scheme = Scheme.getScheme(typedArray.getInt(R.styleable.BubblesTextureView_bubbles_scheme, 0));
            typedArray.recycle();
        }
        if (scheme == null) {
            scheme = DEFAULT_SCHEME;
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), getSchemeBackgroundColor(scheme)));
        setFrameRate(30);
    }

    private int getSchemeBackgroundColor(final Scheme scheme) {
        switch (scheme) {
            case GRAPEVINE:
                return R.color.grapevine_bold_247;
            case CASETTA:
                return R.color.casetta_bold_247;
            case BARREL:
                return R.color.barrel_bold_247;
            case GOLDEN:
                return R.color.golden_bold_247;
            case CASH:
                return R.color.cash_bold_247;
            default:
                return R.color.ruby_bold_247;
        }
    }

    private int getSchemeColor(final Scheme scheme) {
        switch (scheme) {
            case GRAPEVINE:
                return R.color.grapevine_light;
            case CASETTA:
                return R.color.casetta_light;
            case BARREL:
                return R.color.barrel_light;
            case GOLDEN:
                return R.color.golden_light;
            case CASH:
                return R.color.cash_light;
            default:
                return R.color.ruby_light;
        }
    }

    @Override
    public synchronized void onRenderThreadDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        final int top = getHeight() + OFFSET;
        // A bubble rises one pixel every speedFactor milliseconds. speedFactor lies between about
        // 6.7 and 20, so at 10 a bubble climbs 100 px per second.
        for (Bubble bubble : bubbles) {
            // The height is derived from the elapsed time, so the motion does not depend on the
            // frame rate.
            bubble.cy = top - (int) ((System.currentTimeMillis() - bubble.startTime) / bubble.speedFactor);
            // The bubble sways around its column's centre by sin(cy / 100) * 100 * radius / 210,
            // so the largest bubble swings nearly 100 px each way and one of radius 30 about 14
            // px.
            bubble.cx = bubble.column * columnWidth + columnWidth / 2f
                    + (float) Math.sin(bubble.cy / 100f) * 100 * bubble.radius / MAX_RADIUS;
            canvas.drawCircle(bubble.cx, bubble.cy, bubble.radius, bubble.paint);
            // Once fully above the top the bubble starts again from the bottom.
            if (bubble.cy < -OFFSET) {
                bubble.init();
            }
        }
    }

    @Override
    public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, final int height) {
        // Bubbles are rebuilt for the new size; the lock keeps the render thread from drawing
        // while the list is refilled.
        bubbles.clear();
        // Integer division; for example, a width of 1081 gives 270 px columns, leaving 1 px unused
        // on the right.
        columnWidth = width / COLUMNS;
        for (int i = 0; i < COLUMNS; i++) {
            final Bubble bubble = new Bubble(i);
            // Backdated so bubbles appear already in flight instead of all at the bottom.
            bubble.startTime = System.currentTimeMillis() - random.nextInt(10000);
            bubbles.add(bubble);
        }
        super.onSurfaceTextureAvailable(surface, width, height);
    }

    @Override
    public void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // One frame per second while hidden keeps the rendering cost low.
        setFrameRate(visibility == View.VISIBLE ? 30 : 1);
    }

    /**
     * Existing bubbles keep their old color until they start again from the bottom.
     */
    public synchronized void setScheme(final Scheme scheme) {
        // A null scheme falls back to RUBY.
        this.scheme = scheme == null ? DEFAULT_SCHEME : scheme;
        setBackgroundColor(ContextCompat.getColor(getContext(), getSchemeBackgroundColor(this.scheme)));
    }

    /**
     * Sets the scheme for the bubbles, with backgroundColor (a color value, not a resource) behind
     * them instead of the scheme's own background.
     */
    public synchronized void setScheme(final Scheme scheme, final int backgroundColor) {
        this.scheme = scheme == null ? DEFAULT_SCHEME : scheme;
        setBackgroundColor(backgroundColor);
    }

    public enum Scheme {
        /**
         * The index is the bubbles_scheme attribute value; no scheme has index 3, so getScheme
         * returns null for it.
         */
        RUBY(0), CASH(1), GOLDEN(2), BARREL(4), CASETTA(5), GRAPEVINE(6);

        private final int index;

        Scheme(int index) {
            this.index = index;
        }

        /**
         * Returns null when no scheme has the given index.
         */
        public static Scheme getScheme(int i) {
            for (Scheme scheme : EnumSet.allOf(Scheme.class)) {
                if (scheme.index == i) return scheme;
            }
            return null;
        }
    }

    /**
     * An inner class, so init reads the view's current scheme and shared Random. Each bubble keeps
     * its column for life, while its color, size and speed are redrawn on every restart.
     */
    public class Bubble {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public long startTime = System.currentTimeMillis();
        public int radius;
        public float speedFactor;
        public float cx;
        public float cy;
        public int column;

        public Bubble(int column) {
            this.column = column;
            init();
        }

        public void init() {
            paint.setColor(ContextCompat.getColor(getContext(), getSchemeColor(scheme)));
            paint.setAlpha((int) (255 * ALPHAS[random.nextInt(ALPHAS.length)]));
            // The radius falls between 30 and 209; for example, nextFloat 0.5 gives 30 + 0.5 * 180
            // = 120.
            radius = (int) (MIN_RADIUS + random.nextFloat() * (MAX_RADIUS - MIN_RADIUS));
            // Bigger bubbles rise more slowly.
            speedFactor = (1 + random.nextFloat() * (1 + radius / MAX_RADIUS)) / SPEED;
            // Resetting the start time is what sends a restarted bubble back to the bottom, since
            // cy is measured from it.
            startTime = System.currentTimeMillis();
        }
    }
}
