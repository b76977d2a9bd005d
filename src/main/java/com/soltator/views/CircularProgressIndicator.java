package com.soltator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing an adventure's completion: an arc from the top, clockwise, over the given
 * percentage of the circle, drawn in the adventure colors over a track. The centre shows the
 * percentage, or a bitmap when one is set.
 */
public class CircularProgressIndicator extends View {

    private static final float STROKE_DP = 4f;
    private static final float TEXT_RATIO = 0.3f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF arcBounds = new RectF();
    private final Rect textBounds = new Rect();
    private int percentage;
    private int[] adventureColors;
    private Bitmap bitmap;

    public CircularProgressIndicator(Context context) {
        super(context);
        init();
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float stroke = Util.dpToPx(getContext(), STROKE_DP);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.DKGRAY);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setColor(Color.DKGRAY);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setPercentage(int percentage) {
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    /**
     * The arc runs through these colors from start to end; a single color paints it plain, and
     * null keeps the current colors.
     */
    public void setAdventureColors(int[] colors) {
        this.adventureColors = colors;
        updateShader();
        invalidate();
    }

    /**
     * numberColor is used for the percentage text, trackColor for the part of the ring not yet
     * filled.
     */
    public void setNumberColor(int numberColor, int trackColor) {
        numberPaint.setColor(numberColor);
        trackPaint.setColor(trackColor);
        invalidate();
    }

    /**
     * Shown in the centre instead of the percentage; null shows the percentage again.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = progressPaint.getStrokeWidth() / 2f;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        numberPaint.setTextSize(size * TEXT_RATIO);
        updateShader();
    }

    private void updateShader() {
        if (adventureColors == null || adventureColors.length == 0) {
            progressPaint.setShader(null);
            return;
        }
        if (adventureColors.length == 1) {
            progressPaint.setShader(null);
            progressPaint.setColor(adventureColors[0]);
            return;
        }
        Shader shader = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), adventureColors, null);
        // The sweep starts at 3 o'clock; turning it by -90 degrees starts it at the top like the
        // arc.
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setRotate(-90f, arcBounds.centerX(), arcBounds.centerY());
        shader.setLocalMatrix(matrix);
        progressPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcBounds.isEmpty()) {
            return;
        }
        canvas.drawOval(arcBounds, trackPaint);
        if (percentage > 0) {
            canvas.drawArc(arcBounds, -90f, 360f * percentage / 100f, false, progressPaint);
        }
        if (bitmap != null) {
            float inner = arcBounds.width() - 2 * progressPaint.getStrokeWidth();
            float scale = Math.min(inner / bitmap.getWidth(), inner / bitmap.getHeight());
            float bw = bitmap.getWidth() * scale;
            float bh = bitmap.getHeight() * scale;
            RectF dst = new RectF(arcBounds.centerX() - bw / 2f, arcBounds.centerY() - bh / 2f,
                    arcBounds.centerX() + bw / 2f, arcBounds.centerY() + bh / 2f);
            canvas.drawBitmap(bitmap, null, dst, bitmapPaint);
        } else {
            String text = percentage + "%";
            numberPaint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text, arcBounds.centerX(), arcBounds.centerY() + textBounds.height() / 2f, numberPaint);
        }
    }
}
