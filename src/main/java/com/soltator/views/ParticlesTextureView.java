/*
 * Animates one rotating, tinted copy of a drawable mask per vertical lane, rising from below the
 * view and swaying sideways over a background colored by the Scheme. Particles are built when the
 * surface becomes available, positioned and drawn in onRenderThreadDraw, and hit-tested in
 * onActionDown. Both of those methods are synchronized because they share the particle list and
 * each particle's paint. A particle tapped five times turns invisible, counts a burst for
 * analytics and plays a sound from a MediaPlayer that is released on detach and recreated on
 * attach.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsTracker;

import com.soltator.views.BubblesTextureView.Scheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticlesTextureView extends BaseTextureView {

    private static final String TAG = ParticlesTextureView.class.getSimpleName();

    /**
     * The radius, from 30 up to below 210 pixels, sets the tap target and the sway amplitude,
     * while the drawn size comes from scale.
     */
    private static final float MAX_RADIUS = 210;
    private static final int MIN_RADIUS = 30;
    /**
     * Particles start this many pixels below the bottom edge and are recycled this far above the
     * top, so they enter and leave off-screen.
     */
    private static final int OFFSET = 210;
    /**
     * Each init picks one of these opacities at random and multiplies it by 255, giving about 25,
     * 51 or 76.
     */
    private static final float[] ALPHAS = new float[]{
            0.1f,
            0.2f,
            0.3f
    };
    private static final float SPEED = 0.15f;
    private static int COLUMNS = 6;

    private static final Scheme DEFAULT_SCHEME = Scheme.RUBY;
    private final List<Particle> particles = new ArrayList<>();
    private final Random random = new Random();
    private static final int DEFAULT_SCHEME_INDEX = 0;
    private Scheme scheme;
    private int particleBurstCounter = 0;
    private MediaPlayer corkPopMediaPlayer;
    private Bitmap bitmapMask;
    private float bitmapMaskCenterX;
    private float bitmapMaskCenterY;
    private int columns;
    public final Matrix matrix = new Matrix();
    private int drawableId;

    public ParticlesTextureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ParticlesTextureView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * The ALPHA_8 bitmap keeps only the drawable's coverage, so drawing it with a particle's paint
     * fills the shape with that paint's color. A drawable without a positive intrinsic size makes
     * createBitmap throw.
     */
    private static Bitmap getBitmapMask(final Drawable drawable) {
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Config.ALPHA_8);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Used for background, should always be alpha 247
     *
     * @param scheme Particle color
     * @return the corresponding background color to {@code scheme}
     */
    private int getSchemeBackgroundColor(final Scheme scheme) {
        switch (scheme) {
            case RUBY:
                return R.color.ruby_bold_247;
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

    /**
     * This is read in each Particle.init, so a scheme change reaches a particle's color only when
     * that particle restarts.
     */
    private int getSchemeColor(final Scheme scheme) {
        switch (scheme) {
            case RUBY:
                return R.color.ruby_light;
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

    /**
     * This runs only from the constructors, while drawableId still holds its default 0, so the
     * wishlist drawable is the mask until setScheme supplies another.
     */
    private void init(final AttributeSet attrs, final int defStyle) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BubblesTextureView, defStyle, 0);

            final int schemeIndex = typedArray.getInt(R.styleable.BubblesTextureView_bubbles_scheme, 0);

            scheme = Scheme.getScheme(schemeIndex);

            typedArray.recycle();
        }

        if (scheme == null) {
            scheme = DEFAULT_SCHEME;
        }

        if (drawableId == 0) {
            bitmapMask = getBitmapMask(ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist_fill_24dp));
        } else {
            bitmapMask = getBitmapMask(ContextCompat.getDrawable(getContext(), drawableId));
        }
        bitmapMaskCenterX = bitmapMask.getWidth() / 2f;
        bitmapMaskCenterY = bitmapMask.getHeight() / 2f;

        setBackgroundColor();

        setFrameRate(30);

        corkPopMediaPlayer = MediaPlayer.create(getContext(), R.raw.cork_pop);
    }

    private void rotateSensorUpdate(float[] event) {
        float[] mRotationMatrixFromVector = new float[9];
        SensorManager.getRotationMatrixFromVector(mRotationMatrixFromVector, event);
        float[] rotationMatrix = new float[9];
        SensorManager.remapCoordinateSystem(mRotationMatrixFromVector, SensorManager.AXIS_X, SensorManager.AXIS_Z, rotationMatrix);

        float[] values = new float[3];
        SensorManager.getOrientation(rotationMatrix, values);

        double yaw = Math.toDegrees(values[0]);
        double pitch = Math.toDegrees(values[1]);
        double roll = Math.toDegrees(values[2]);
    }

    private void setBackgroundColor() {
        setBackgroundColor(ContextCompat.getColor(getContext(), getSchemeBackgroundColor(scheme)));
    }

    /**
     * This recreates the player that onDetachedFromWindow released, so a reattached view can still
     * play the sound.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (corkPopMediaPlayer == null) {
            corkPopMediaPlayer = MediaPlayer.create(getContext(), R.raw.cork_pop);
        }
    }

    @Override protected void onDetachedFromWindow() {
        if (corkPopMediaPlayer != null) {
            corkPopMediaPlayer.release();
            corkPopMediaPlayer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Each tap within a particle's radius raises its alpha by 15%, so 51 becomes 58, 66, 75 and 86
     * over four hits, and the fifth hit hides it. A hidden particle can still be hit, but hitCount
     * equals 5 only once, so it bursts once per cycle.
     */
    @Override public synchronized void onActionDown(MotionEvent event) {
        for (Particle particle : particles) {
            if (Math.hypot(particle.x - event.getX(), particle.y - event.getY()) < particle.radius) {
                particle.hitCount++;
                particle.paint.setAlpha((int) (particle.paint.getAlpha() * 1.15));

                if (particle.hitCount == 5) {
                    this.particleBurstCounter++;
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.STORE_HOME_PAGE_EASTER_EGG,
                            "easter egg", "particle burst",
                            "count", this.particleBurstCounter);
                    particle.paint.setAlpha(0);

                    // The player is null between detach and reattach, and any exception from start
                    // is swallowed so a tap never breaks touch handling.
                    try {
                        corkPopMediaPlayer.start();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Position comes from the time elapsed since startTime, so speed does not depend on frame
     * rate. For example, a height of 1920 gives a start line of 2130, and 10 s at 6.67 ms per
     * pixel puts y at 2130 − 1500 = 630.
     */
    @Override public synchronized void onRenderThreadDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        final int initialY = getHeight() + OFFSET;

        for (Particle particle : particles) {
            particle.y = initialY - (int) ((System.currentTimeMillis() - particle.startTime) / particle.speedFactor);
            // The sway amplitude is 100 × radius / 210 pixels, about ±50 for a radius of 105, and
            // one full swing takes about 628px of rise.
            float dx = (float) Math.sin(particle.y / 100f) * 100 * particle.radius / OFFSET;

            // columns is the lane width, so column 3 on a 1080px view, with lanes of 180px, sways
            // around x = 540.
            particle.x = dx + particle.column * columns;

            particle.rotation += particle.rotationVelocity;
            matrix.setRotate(particle.rotation, bitmapMaskCenterX, bitmapMaskCenterY);
            matrix.postScale(particle.scale,particle.scale);
            matrix.postTranslate(particle.x, particle.y);
            canvas.drawBitmap(bitmapMask, matrix, particle.paint);

            if (particle.y < -OFFSET) {
                particle.init();
            }
        }
    }

    /**
     * Setting startTime 10 s back makes the particles appear already spread up the screen instead
     * of all starting below it.
     */
    @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, final int height) {
        particles.clear();
        columns = width / COLUMNS;
        for (int i = 0; i < COLUMNS; i++) {
            final Particle particle = new Particle(i);
            particle.startTime = System.currentTimeMillis() - 10000;
            particles.add(particle);
        }
        super.onSurfaceTextureAvailable(surface, width, height);
    }

    public void setScheme(final Scheme scheme, int drawableID) {
        this.scheme = scheme;
        drawableId = drawableID;
        final Drawable copy = ContextCompat.getDrawable(getContext(), drawableId);
        bitmapMask = getBitmapMask(copy);
        bitmapMaskCenterX = bitmapMask.getWidth() / 2f;
        bitmapMaskCenterY = bitmapMask.getHeight() / 2f;
        setBackgroundColor();
    }

    public class Particle {
        public final Paint paint = new Paint();
        public float x;
        public float y;
        public int radius;
        public long startTime = System.currentTimeMillis();
        public float speedFactor;
        public int hitCount;
        public float rotation;
        public int column;
        public float rotationVelocity;
        public float scale;

        public Particle(int column) {
            this.column = column;
            init();
        }

        /**
         * radiusFactor reads the radius from the previous cycle, or 0 the first time, because
         * radius is reassigned only afterwards. speedFactor ranges from about 6.7 to below 20 ms
         * per pixel, which is 150 to just over 50 px per second.
         */
        public void init() {
            final int colorRes = getSchemeColor(scheme);

            paint.setColor(ContextCompat.getColor(getContext(), colorRes));
            paint.setAlpha((int) (ALPHAS[random.nextInt(3)] * 255));

            final float radiusFactor = radius / MAX_RADIUS;
            final float additionalSpeed = random.nextFloat() * (radiusFactor + 1);
            speedFactor = (1 + additionalSpeed) / SPEED;
            radius = (int) (random.nextFloat() * (MAX_RADIUS - MIN_RADIUS) + MIN_RADIUS);
            startTime = System.currentTimeMillis();
            hitCount = 0;
            rotation = 0;
            rotationVelocity = random.nextFloat() + 0.5F;
            scale = (random.nextFloat() + 0.5F) * 3;
        }
    }
}
