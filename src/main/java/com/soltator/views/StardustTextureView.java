/*
 * Animates five coloured circles that orbit an ellipse on a transparent texture. Each frame's
 * positions are computed from elapsed time in onRenderThreadDraw. The ellipse centre
 * (offsetX/offsetY) and semi-axes (ellipsisWidth/ellipsisHeight) are set directly on attach and on
 * resize, and are otherwise animated by ObjectAnimators through the public setters. A shared
 * shrinkFactor scales every radius. moveTo glides the orbit onto a point or a target view, shrink
 * collapses and hides it, and expand cancels a shrink and grows the bubbles back.
 */
package com.soltator.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

public class StardustTextureView extends BaseTextureView {
    private static final String TAG = StardustTextureView.class.getSimpleName();

    private View targetView;
    private int targetViewId;
    private int offsetY = 0;
    private int offsetX = 0;
    private int ellipsisWidth = 0;
    private int ellipsisHeight = 0;
    private TasteBubble[] tasteBubbles;
    private TasteBubble sweet;
    private TasteBubble umami;
    private TasteBubble sour;
    private TasteBubble bitter;
    private TasteBubble salty;
    /**
     * Raw pixels subtracted from every bubble's y, read from adjust_offset_y (default 0).
     */
    private int adjustOffsetY;

    private void init(AttributeSet attrs, int defStyle) {
        setFrameRate(30);
        setOpaque(false);
        ellipsisWidth = Util.dpToPx(getContext(), INITIAL_WIDTH);
        ellipsisHeight = Util.dpToPx(getContext(), INITIAL_HEIGHT);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StardustTextureView, defStyle, 0);

        shrinkFactor = a.getFloat(R.styleable.StardustTextureView_shrinkFactor, 1.0f);
        floatiness = a.getFloat(R.styleable.StardustTextureView_floatiness, 1.0f);
        adjustOffsetY = a.getInteger(R.styleable.StardustTextureView_adjust_offset_y, 0);
        // -1 when the attribute is absent, which onAttachedToWindow treats as no target.
        targetViewId = a.getResourceId(R.styleable.StardustTextureView_targetView, -1);

        a.recycle();


        // Create taste bubbles
        salty = new TasteBubble(16, R.color.casetta_light, false);
        bitter = new TasteBubble(20, R.color.golden_light, true);
        sour = new TasteBubble(24, R.color.cork_light, true);
        umami = new TasteBubble(28, R.color.barrel, false);
        sweet = new TasteBubble(32, R.color.ruby_light, true);

        // Array order fixes each bubble's starting angle, and onRenderThreadDraw indexes it 0..4
        // with a hard-coded count of five.
        tasteBubbles = new TasteBubble[] {salty, bitter, sour, umami, sweet};

        // expandAnimator is already non-null here because field initializers run after super() and
        // before init().
        expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        expandAnimator.setDuration(DURATION);

        shrinkAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        shrinkAnimator.setDuration(DURATION);
        // Android calls onAnimationEnd after onAnimationCancel too, so this flag stops a shrink
        // cancelled by expand() from pausing rendering and hiding the view.
        shrinkAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Reset on each start so a cancel from an earlier run does not suppress this run's
                // end.
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                pauseRenderThread();
                setVisibility(GONE);
            }
        });
    }

    /**
     * ObjectAnimator finds setters by reflection, so these must match setOffsetY, setEllipsisWidth
     * and so on; renaming a setter breaks its animation.
     */
    private static final String Y_NAME = "offsetY";
    private static final String X_NAME = "offsetX";
    private static final String WIDTH_NAME = "ellipsisWidth";
    private static final String HEIGHT_NAME = "ellipsisHeight";
    private static final String SHRINK_NAME = "shrinkFactor";
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 1.0f;
    /**
     * Elapsed milliseconds divided by this give radians, so one sine period lasts 2π·1200 ≈ 7540
     * ms.
     */
    private static final float SPEED_FACTOR = 1200f; // The bigger the slower
    private static final int DURATION = 1000;
    private static final int INITIAL_HEIGHT = 20;
    private static final int INITIAL_WIDTH = 50;

    /**
     * Origin of the animation clock: t in onRenderThreadDraw is milliseconds since construction.
     */
    private long timeStart = System.currentTimeMillis();
    private float shrinkFactor = 1;
    private float floatiness = 1;

    /**
     * Both animate shrinkFactor through setShrinkFactor, and expandAnimator always restarts from
     * 0.01, not from the current value.
     */
    public final ObjectAnimator shrinkAnimator = ObjectAnimator.ofFloat(this, SHRINK_NAME, 1f, 0.01f);
    public final ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(this, SHRINK_NAME, 0.01f, 1f);

    public StardustTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public StardustTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Cancelling a running shrink fires onAnimationCancel, so the view stays visible. Expansion
     * starts only when bubbles are below full size and no expansion is already running.
     */
    public void expand() {
        if(shrinkAnimator.isRunning()) {
            shrinkAnimator.cancel();
        }
        if(shrinkFactor < 1 && !expandAnimator.isRunning()) {
            expandAnimator.start();
        }
    }

    public void setShrinkFactor(float shrinkFactor) {
        this.shrinkFactor = shrinkFactor;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setEllipsisWidth(int ellipsisWidth) {
        this.ellipsisWidth = ellipsisWidth;
    }

    public void setEllipsisHeight(int ellipsisHeight) {
        this.ellipsisHeight = ellipsisHeight;
    }

    /**
     * Inner rather than static because colours are read through the enclosing view's getContext().
     */
    public class TasteBubble {
        public final Paint paint;
        public final int radius;
        public final int clockwise;

        public TasteBubble(int radius, int color, boolean clockwise) {
            this.paint = new Paint();
            this.radius = radius;
            this.paint.setColor(ContextCompat.getColor(getContext(), color));
            // BlendMode exists from API 29; older devices draw with the default mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                paint.setBlendMode(BlendMode.DARKEN);
            }
            // Stored as a sign multiplied into the rotation: true gives -1 and false gives 1, so
            // the two groups turn opposite ways.
            this.clockwise = clockwise ? -1 : 1;
        }
    }

    /**
     * Moves the centre to the middle of the view and animates the axes toward -50 and -20, while
     * the bubbles scale from 1 to 0.01 over the same 1000 ms. An uncancelled end pauses rendering
     * and sets GONE.
     */
    public void shrink() {
        moveTo(new Point(getWidth()/2, getHeight()/2), -1*INITIAL_WIDTH, -1*INITIAL_HEIGHT);
        shrinkAnimator.start();
    }

    private void moveToTarget() {
        moveTo(targetView);
    }

    private void centerOffsets() {
        offsetX = getWidth()/2;
        offsetY = getHeight()/2;
    }

    /**
     * Centres the orbit 48 px above the target's middle in window coordinates, with semi-axes of
     * half the target's size. For example, a 200×80 target at (100, 400) gives point (200, 392)
     * and axes 100 and 40.
     */
    public synchronized void moveTo(View target) {
        int[] xy = new int[] {0, 0};
        target.getLocationInWindow(xy);

        int x = xy[0] + target.getWidth()/2;
        int y = xy[1] + target.getHeight()/2 - 48;

        moveTo(new Point(x, y), target.getWidth()/2, target.getHeight()/2);
    }

    public void moveTo(int offset) {
    }

    /**
     * Both animators start from the fields' current values, so a call made mid-animation continues
     * from where the orbit currently is.
     */
    public synchronized void moveTo(Point offset, int width, int height) {
        PropertyValuesHolder xHolder = PropertyValuesHolder.ofInt(X_NAME, offsetX, offset.x);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofInt(Y_NAME, offsetY, offset.y);
        ObjectAnimator moveToAnimator = ObjectAnimator.ofPropertyValuesHolder(this, xHolder, yHolder);
        moveToAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        moveToAnimator.setDuration(DURATION);
        moveToAnimator.start();

        PropertyValuesHolder widthHolder = PropertyValuesHolder.ofInt(WIDTH_NAME, ellipsisWidth, width);
        PropertyValuesHolder heightHolder = PropertyValuesHolder.ofInt(HEIGHT_NAME, ellipsisHeight, height);
        ObjectAnimator overflowAnimator = ObjectAnimator.ofPropertyValuesHolder(this, widthHolder, heightHolder);
        overflowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        overflowAnimator.setDuration(DURATION);
        overflowAnimator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A target takes priority over centring. Posting to the target's queue reads its position
        // in a later main-thread message, not during attach.
        if(targetViewId != -1) {
            targetView = getRootView().findViewById(targetViewId);

            if(targetView != null) {
                targetView.post(() -> moveToTargetView(this));
            }
        } else if(offsetX == 0 && offsetY == 0) {
            post(() -> centerOffsets(this));
        }
    }

    @Override
    public void onRenderThreadDraw(Canvas canvas) {
        clearCanvas(canvas);

        float t = System.currentTimeMillis() - timeStart;
        // scale = (|sin(t/1200)|·0.5 + 0.5)·shrinkFactor. For example, at t≈1885 ms the sine is
        // about 1, so the 32 px bubble draws at 32·shrinkFactor; at t=0 it draws at
        // 16·shrinkFactor.
        float scale = (float) ((Math.abs(MAX_SCALE * Math.sin(t / SPEED_FACTOR)) * ((MAX_SCALE - MIN_SCALE))) + MIN_SCALE) * shrinkFactor;
        // Shared bobbing amplitude for all bubbles
        final float wave = (float) Math.sin(t / SPEED_FACTOR);

        for(int i=0; i < 5; ++i) {
            // Starting angles for i = 0..4 are 2π, π, 2π/3, π/2 and 2π/5.
            final double step = 2 * Math.PI / (1 + i);

            final float twirl = (float) (t / SPEED_FACTOR);

            final TasteBubble taste = tasteBubbles[i];

            final double angle = (float) (step + taste.clockwise * twirl);
            final int x = offsetX + (int) (ellipsisWidth * Math.sin(angle)),
            y = offsetY - adjustOffsetY + (int) (ellipsisHeight * Math.cos(angle));
            float animatedRadius = taste.radius * scale;


            final double bobAngle = step + twirl;
            // Wobble reaches 30·floatiness px horizontally and 60·floatiness px vertically. It is
            // scaled by the shared wave, so every bubble settles when sin(t/1200) crosses zero.
            final int bobX = (int) (floatiness * 30 * Math.sin(bobAngle) * wave);
            final int bobY = (int) (floatiness * 60 * Math.cos(bobAngle) * wave);

            canvas.drawCircle(x + bobX, y + bobY, animatedRadius, taste.paint);
        }
    }

    /**
     * Each resize recentres, which overwrites offsets left by an earlier moveTo.
     */
    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offsetX = w/2;
        offsetY = h/2;
    }

    /**
     * Static bridges used as the posted lambda bodies in onAttachedToWindow.
     */
    public static void moveToTargetView(StardustTextureView v) {
        v.moveToTarget();
    }

    public static void centerOffsets(StardustTextureView v) {
        v.centerOffsets();
    }
}
