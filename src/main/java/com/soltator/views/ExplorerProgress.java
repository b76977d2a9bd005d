/*
 * Draws a circular progress ring divided into three coloured segments separated by thin white
 * gaps, with the numeric progress centred inside it; values above 100 show a laurel drawable
 * instead of the ring. The constructor builds stroke paints of slightly different widths and reads
 * the text size and colour from attributes, and onSizeChanged fits the drawing rectangle to the
 * padded view. A progress value maps piecewise to an arc angle, and an "empty" arc is painted over
 * the part not yet reached. When setProgress is called with animation, onDraw overlays the number
 * for a fixed count of frames while growing and shrinking its size, repainting itself until the
 * frames run out, then tells a weakly held listener.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import listeners.ProgressAnimationListener;

public class ExplorerProgress extends View {
    private static final String TAG = ExplorerProgress.class.getSimpleName();

    private static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    /**
     * Each array asks for a single attribute, so the values are read at index 0 below.
     */
    private static final int[] intAttrs   = new int[] { android.R.attr.textSize };
    private static final int[] colorAttrs = new int[] {
        android.R.attr.textColor, android.R.attr.background
    };

    /**
     * Pixels by which the laurel's top edge is pushed down inside the drawing rectangle.
     */
    public static final int LAUREL_ADJUSTMENT = 14;

    /**
     * Degrees added to every segment's start angle, rotating the segment pattern clockwise from
     * the 3 o'clock position.
     */
    public final int OFFSET = 32;

    private int progress       = 0;
    private final int textColor;
    private final float textSize;

    /**
     * Alternating segment and gap sweeps that add up to exactly 360 degrees: three 116-degree
     * coloured segments, each followed by a 4-degree gap.
     */
    private final float[] valueDegree = { 116, 4, 116, 4, 116, 4};

    /**
     * Index i draws sweep valueDegree[i]; even slots hold the coloured paints and odd slots the
     * white gap paint.
     */
    private final Paint[] valuePaint = new Paint[ 6 ];
    private static int INNER_RECT_SIZE_OFFSET = 5;
    /**
     * Placeholder size used until onSizeChanged gives the real bounds.
     */
    private RectF rectf = new RectF(0, 0, 380, 380);
    private RectF pieRectf;
    public final Paint textPaint;

    private int textStyle = 0;
    private final float textOffset;
    private final float textVerticalOffset;

    private static int DEFAULT_TEXT_SIZE = 20;

    public final Rect textBounds = new Rect();

    public final Paint empty;
    public final Paint explorer;
    public final Paint enthsiast;
    public final Paint expert;

    public final Paint white;


    private Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Weak, so the view does not keep the listener alive.
     */
    private WeakReference<ProgressAnimationListener> mWeakRef;

    public ExplorerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Copied before the stroke settings below, so the text paint keeps the default fill style.
        textPaint = new Paint(defaultPaint);

        defaultPaint.setStrokeCap(Cap.BUTT);
        defaultPaint.setStyle(Style.STROKE);

        defaultPaint.setStrokeWidth(dipToPx(context, STROKE_WIDTH));

        explorer  = new Paint(defaultPaint);
        enthsiast = new Paint(defaultPaint);
        expert    = new Paint(defaultPaint);


        // The empty arc is slightly wider than the coloured strokes, and the white gaps wider
        // still, so each later layer fully covers the stroke edges beneath it.
        defaultPaint.setStrokeWidth(dipToPx(context, STROKE_WIDTH + 0.45f));
        empty = new Paint(defaultPaint);
        defaultPaint.setStrokeWidth(dipToPx(context, STROKE_WIDTH + 1));
        white = new Paint(defaultPaint);

        textVerticalOffset = dipToPx(context, 1);
        textOffset         = dipToPx(context, TEXT_OFFSET);

        TypedArray a  = context.obtainStyledAttributes(attrs, intAttrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, colorAttrs);
        TypedArray ta1 = context.obtainStyledAttributes(attrs, R.styleable.WhitneyTextView);

        this.textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);

        // The colour comes from android:textColor (black when absent), and the size from
        // android:textSize (20 px when absent).
        textColor = ta.getColor(0, Color.BLACK);
        textSize  = a.getDimensionPixelSize(0, DEFAULT_TEXT_SIZE);


        a.recycle();
        ta.recycle();
        ta1.recycle();

        init();
    }

    private void calculateRect() {
        // Inset by RECT_OFFSET on every side so the thick strokes, which are centred on the oval,
        // stay inside the view bounds.
        pieRectf = new RectF(
            rectf.left + RECT_OFFSET,
            rectf.top + RECT_OFFSET,
            rectf.right - RECT_OFFSET,
            rectf.bottom - RECT_OFFSET
            );
    }


    private static float dipToPx(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    private static int STROKE_WIDTH = 4;
    private static float dipToPx(Context context, int dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    private static int FRAME_COUNT           = 30;
    private static int FRAMES_PER_SECOND     = 30;
    /**
     * Static fields initialise in textual order, so STROKE_WIDTH is already 4 here and this is 8;
     * it is used as raw pixels, not converted from dp.
     */
    private static float RECT_OFFSET         = 2 * STROKE_WIDTH;
    private static int TEXT_OFFSET           = 3;

    private float getCalculatedProgress() {
        // Maps the progress value onto the arc angle in degrees.
        float calculatedProgress = 0;

        // Above 100 is a full circle, and onDraw shows the laurel in that case anyway.
        if (progress > 100) {
            calculatedProgress = 360;
        } else if (progress > 24) {
            // 25 to 100: for example 100 gives 74 × 1.5675 + 244 ≈ 360, and 25 gives about 242.4.
            calculatedProgress = ( ( ((float) progress) - 26 ) * 1.5675f) + 244;
        } else if (progress > 5) {
            // 6 to 24: for example 24 gives 19 × 6.1052 + 122 ≈ 238.
            calculatedProgress = ( ( (float) progress) - 5 ) * 6.1052f + 122;
        } else {
            // 0 to 5: for example 5 gives 116, the length of the first segment.
            calculatedProgress = ((float) progress) * 23.2f;
        }

        return calculatedProgress;
    }

    private void init() {
        empty.setColor(getResources().getColor(R.color.smoke_bright));
        white.setColor(ContextCompat.getColor(getContext(), R.color.glass_bright));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.smoke_bold));

        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Align.CENTER);
        // The colour from attributes replaces the one set just above; onDraw sets the text colour
        // again on every frame.
        textPaint.setColor(textColor);


        explorer.setColor(getResources().getColor(R.color.barrel));
        enthsiast.setColor(getResources().getColor(R.color.cork));
        expert.setColor(getResources().getColor(R.color.casetta));


        valuePaint[ 0 ] = enthsiast;
        valuePaint[ 1 ] = white;
        valuePaint[ 2 ] = expert;
        valuePaint[ 3 ] = white;
        valuePaint[ 4 ] = explorer;
        valuePaint[ 5 ] = white;

        // Ensures pieRectf exists before any draw that might come before the first onSizeChanged.
        calculateRect();
    }

    private void setTypeface(Typeface tf) {
        textPaint.setTypeface(tf);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float startAngle             = 0;
        float startAngle2            = -90;

        // Progress over 100 replaces the whole ring with the drawable; negative progress draws no
        // ring, only the text.
        if (progress > 100) {
            Drawable laurel = ContextCompat.getDrawable(getContext(), R.drawable.laurel);
            laurel.setBounds(
                (int) rectf.left, (int) rectf.top + LAUREL_ADJUSTMENT,
                (int) rectf.right, (int) rectf.bottom);
            laurel.draw(canvas);
        } else if (progress >= 0) {
            float calculatedProgress = getCalculatedProgress();

            if (calculatedProgress > 0) {
                // First pass paints only the three coloured segments, at 32, 152 and 272 degrees.
                for (int i = 0; i < valueDegree.length; i++) {
                    if (i == 0) {
                        canvas.drawArc(pieRectf, 0.0f + OFFSET, valueDegree[ i ], false, valuePaint[ i ]);
                    } else {
                        startAngle += valueDegree[ i - 1 ];

                        if (i % 2 == 0) {
                            canvas.drawArc(pieRectf, startAngle + OFFSET, valueDegree[ i ], false,
                                valuePaint[ i ]);
                        }
                    }
                }
            }

            // Starts at the top (-90) and sweeps counter-clockwise by 360 minus the progress
            // angle, covering everything not yet reached; at progress 0 it covers the full circle.
            canvas.drawArc(pieRectf, startAngle2, calculatedProgress - 360, false, empty);

            startAngle = 0;
            // Second pass paints the white gaps after the empty arc, so the separators stay
            // visible over both filled and unfilled parts.
            for (int i = 0; i < valueDegree.length; i++) {
                if (i != 0) {
                    startAngle += valueDegree[ i - 1 ];

                    if (i % 2 != 0) {
                        canvas.drawArc(pieRectf, startAngle + OFFSET, valueDegree[ i ], false, valuePaint[ i ]);
                    }
                }
            }
        }

        float width = rectf.right - rectf.left;
        float height = rectf.bottom - rectf.top;

        String text = this.progress + "";

        if (progress == 0) {
            textPaint.setColor(getResources().getColor(R.color.smoke_bright));
        } else {
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.smoke_bold));
        }

        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // The division truncates to an int before the float assignment.
        float textHeight1 = textBounds.height() / 2;

        float textWidth = width / 2f + getPaddingLeft();
        // The baseline is placed half the text height below the vertical centre, so the digits
        // look centred in the padded area.
        float textHeight = (height + textHeight1) / 2f + getPaddingTop();
        canvas.drawText(text, textWidth, textHeight + textOffset, textPaint);

        if (showAnimation) {
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.smoke_bold));

            // The overlay text grows by 2 px per frame while animationCount is 15 or less, then
            // shrinks by 2 px, giving no net change over the cycle.
            textPaint.setTextSize(textPaint.getTextSize() + (animationCount > FRAME_COUNT / 2 ? -2 : 2));

            String decrementedText = decrementedprogress + "";

            // Shows progress - 1 for frames 0 to 14, and the new value from frame 15 onwards.
            canvas.drawText(
                animationCount >= FRAME_COUNT / 2 ? progress + "" : decrementedText, textWidth,
                textHeight - textVerticalOffset, textPaint);

            // About 33 ms between frames, which keeps onDraw running until the animation stops.
            postInvalidateDelayed(1000 / FRAMES_PER_SECOND);

            // Turns true when the count was 31, so the cycle runs for 32 frames (0 to 31).
            if (animationCount++ > FRAME_COUNT) {
                showAnimation  = false;
                animationCount = 0;
                // A non-animated call with the same value clears the flag and puts the text size
                // back to its base value.
                setProgress(progress, false);

                if (mWeakRef != null) {
                    mWeakRef.get().onAnimationFinished();
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int xpad = (getPaddingLeft() + getPaddingRight());
        int ypad = (getPaddingTop() + getPaddingBottom());

        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Right and bottom end up at the view size minus the opposite padding.
        float right = (w - xpad) + left;
        float bottom = (h - ypad) + top;

        // pieRectf depends on rectf, so it has to be recalculated whenever the size changes.
        rectf = new RectF(left, top, right, bottom);

        calculateRect();
    }

    private int incrementedProgress  = 0;
    private int decrementedprogress  = 0;
    public boolean showAnimation     = false;
    private int animationCount       = 0;

    public void setProgress(int progress, boolean isAnimated) {
        this.progress = progress;

        // Animation state is reset only when the new value differs from the last animated value +
        // 1; otherwise showAnimation keeps its current value.
        if (incrementedProgress != progress) {
            showAnimation = isAnimated;
            animationCount = 0;
            textPaint.setTextSize(textSize);
        }

        if (isAnimated) {
            // Remembered so that a later call with progress + 1 leaves a running animation
            // untouched, and the decremented value is what the overlay shows first.
            incrementedProgress = progress + 1;
            decrementedprogress = progress - 1;
        }

        invalidate();
    }
}
