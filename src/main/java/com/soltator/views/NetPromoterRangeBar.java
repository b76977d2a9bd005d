package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The net promoter score slider: a track with one tick per answer and a thumb that snaps to the
 * ticks, showing the chosen index in a bubble above it. The stretch between the middle tick and
 * the thumb is filled, so the bar reads as a range from the middle to the choice: its left pin is
 * the lower and its right pin the higher of the two indices.
 */
public class NetPromoterRangeBar extends View {

    /**
     * Told the index the thumb now stands on.
     */
    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(NetPromoterRangeBar rangeBar, int rightThumbIndex);
    }

    /**
     * Told both pins of the range between the middle tick and the thumb, with their values as text.
     */
    public interface OnRangeChangeListener {
        void onRangeChangeListener(NetPromoterRangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private static final int DEFAULT_TICK_COUNT = 11;
    private static final float TICK_RADIUS_DP = 3;
    private static final float TRACK_HEIGHT_DP = 2;
    private static final float DEFAULT_HEIGHT_DP = 96;
    private static final float THUMB_RADIUS_DP = 14;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickRadius;
    private final float thumbRadius;

    private NetPromoterThumb thumb;
    private int tickCount = DEFAULT_TICK_COUNT;
    private int thumbIndex = DEFAULT_TICK_COUNT / 2;
    // While set, the thumb stands where it was first put and no range is filled; the first drag
    // clears it.
    private boolean firstThumb;
    private OnRangeBarChangeListener indexListener;
    private OnRangeChangeListener rangeListener;

    public NetPromoterRangeBar(Context context) {
        this(context, null);
    }

    public NetPromoterRangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetPromoterRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickRadius = dp(TICK_RADIUS_DP);
        thumbRadius = dp(THUMB_RADIUS_DP);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.smoke_light));
        trackPaint.setStrokeWidth(dp(TRACK_HEIGHT_DP));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.ruby_bold));
        fillPaint.setStrokeWidth(dp(TRACK_HEIGHT_DP));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTickCount(int tickCount) {
        this.tickCount = Math.max(2, tickCount);
        thumbIndex = clampIndex(thumbIndex);
        updateThumb();
    }

    public void setFirstThumb(boolean firstThumb) {
        this.firstThumb = firstThumb;
        invalidate();
    }

    /**
     * Puts the thumb on the given tick (clamped to the ticks there are).
     */
    public void setThumbIndices(int index) {
        thumbIndex = clampIndex(index);
        updateThumb();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.indexListener = listener;
    }

    public void setOnRangeBarChangeListener(OnRangeChangeListener listener) {
        this.rangeListener = listener;
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    private int middleIndex() {
        return tickCount / 2;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - thumbRadius;
    }

    private float tickX(int index) {
        return trackStart() + (trackEnd() - trackStart()) * index / (tickCount - 1);
    }

    private void updateThumb() {
        if (thumb != null) {
            thumb.setX(tickX(thumbIndex));
            thumb.setXValue(String.valueOf(thumbIndex));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) dp(DEFAULT_HEIGHT_DP), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Circle thumb of the default radius; the bitmap only sets the thumb's half width.
        thumb = new NetPromoterThumb(getContext(), trackY(), 0, 0, THUMB_RADIUS_DP,
                R.drawable.rating_popup, R.drawable.rating_popup);
        updateThumb();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        canvas.drawLine(trackStart(), y, trackEnd(), y, trackPaint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(tickX(i), y, tickRadius, trackPaint);
        }
        if (!firstThumb) {
            int left = Math.min(middleIndex(), thumbIndex);
            int right = Math.max(middleIndex(), thumbIndex);
            canvas.drawLine(tickX(left), y, tickX(right), y, fillPaint);
            for (int i = left; i <= right; i++) {
                canvas.drawCircle(tickX(i), y, tickRadius, fillPaint);
            }
        }
        if (thumb != null) {
            thumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || thumb == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                thumb.press();
                moveThumbTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumbTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveThumbTo(event.getX());
                thumb.release();
                invalidate();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                thumb.release();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumbTo(float x) {
        float span = trackEnd() - trackStart();
        int index = span > 0 ? Math.round((x - trackStart()) / span * (tickCount - 1)) : thumbIndex;
        index = clampIndex(index);
        boolean changed = index != thumbIndex || firstThumb;
        thumbIndex = index;
        firstThumb = false;
        updateThumb();
        if (changed) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        if (indexListener != null) {
            indexListener.onIndexChangeListener(this, thumbIndex);
        }
        if (rangeListener != null) {
            int left = Math.min(middleIndex(), thumbIndex);
            int right = Math.max(middleIndex(), thumbIndex);
            rangeListener.onRangeChangeListener(this, left, right, String.valueOf(left), String.valueOf(right));
        }
    }
}
