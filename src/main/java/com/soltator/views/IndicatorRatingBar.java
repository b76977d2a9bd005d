/*
 * Shows a read-only star rating. When the progress drawable is a vector or a bitmap, the
 * constructor turns it into a single star bitmap. Each draw then tiles that star across an
 * offscreen bitmap and paints the tint over the rated width with SRC_ATOP, so color lands only on
 * star pixels. Measuring fixes the size to the star count times the star size, and other drawables
 * fall back to the stock RatingBar drawing and measuring.
 */
package com.soltator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatDrawableManager;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import androidx.core.content.ContextCompat;

public class IndicatorRatingBar extends AppCompatRatingBar {

    private static final String TAG = IndicatorRatingBar.class.getSimpleName();
    private final Paint progressDrawableRepeatPaint = new Paint();
    private final Paint progressPaint = new Paint();
    /**
     * Resource id, 0 when the attribute is absent.
     */
    private int progressTint;
    private int progressDrawableCompat;
    private Bitmap progressBitmap;
    private Bitmap stars;
    private Canvas starsCanvas;

    public IndicatorRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before getProgressDrawable below, because the override reads
        // progressDrawableCompat.
        readAttributes(attrs, defStyle);

        Drawable progressDrawable = getProgressDrawable();

        if (progressDrawable instanceof VectorDrawableCompat || progressDrawable instanceof VectorDrawable) {
            progressBitmap = getBitmapFromVectorDrawable(progressDrawable);
        } else if (progressDrawable instanceof ShapeDrawable) {
            // shape drawables get no star bitmap
        } else if (progressDrawable instanceof BitmapDrawable) {
            progressBitmap = ((BitmapDrawable) progressDrawable).getBitmap();
        }
        if (progressBitmap != null) {
            // REPEAT copies the star horizontally; CLAMP repeats the edge row vertically beyond
            // the bitmap height.
            progressDrawableRepeatPaint.setShader(new BitmapShader(progressBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            // With no tint id, progressPaint keeps the Paint default of opaque black.
            if (progressTint > 0) progressPaint.setColor(ContextCompat.getColor(context, progressTint));
            progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

            int width = progressBitmap.getWidth();

            // One star width per star, so 5 stars of 24 px give a 120 px wide bitmap; its alpha is
            // what the tint is clipped against.
            stars = Bitmap.createBitmap(getNumStars() * width, progressBitmap.getHeight(), Bitmap.Config.ARGB_4444);

            starsCanvas = new Canvas(stars);

        }

        // Makes the bar ignore touch input, so the rating changes only from code.
        setIsIndicator(true);
    }

    /**
     * Rasterizes at the drawable's intrinsic size; a drawable with no positive intrinsic size
     * makes createBitmap throw.
     */
    public static Bitmap getBitmapFromVectorDrawable(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.IndicatorRatingBar, defStyle, 0);
            progressTint = typedArray.getResourceId(R.styleable.IndicatorRatingBar_progressTintCompat, 0);
            progressDrawableCompat = typedArray.getResourceId(R.styleable.IndicatorRatingBar_progressDrawableCompat, 0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Drawable getProgressDrawable() {
        // Overrides the default getProgressDrawable to return our compat drawable
        if (progressDrawableCompat > 0) {
            return AppCompatDrawableManager.get().getDrawable(getContext(), progressDrawableCompat);
        }
        return super.getProgressDrawable();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (progressBitmap != null) {
            // The tiled stars are redrawn first, then the rated prefix is tinted; rating 2.5 with
            // a 24 px star tints 60 px, covering two and a half stars.
            starsCanvas.drawRect(0, 0, getWidth(), getHeight(), progressDrawableRepeatPaint);
            starsCanvas.drawRect(0, 0, getRating() * progressBitmap.getWidth(), getHeight(), progressPaint);

            canvas.drawBitmap(stars, 0, 0, null);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (progressBitmap != null) {
            // Ignores the measure specs, so layout params cannot stretch or shrink the bar.
            setMeasuredDimension(progressBitmap.getWidth() * getNumStars(), progressBitmap.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
