package io.apptik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MultiSlider widget (io.apptik.widget:multislider). The one version served here,
 * 1.2, has no tracking listener, which the taste sliders use; 1.3 and later are not served. Only
 * what the app's sliders call: a range slider of two thumbs with values in [min, max], drawn as a
 * track with the span between the thumbs highlighted, dragged by touch; the thumb nearest the touch
 * moves and stops at its neighbours. The tracking listener hears a drag's start and end, the value
 * listener every change of a thumb's value.
 */
public class MultiSlider extends View {

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public interface OnTrackingChangeListener {
        void onStartTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);

        void onStopTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);
    }

    /** One thumb of the slider; its value stays within the slider's min and max. */
    public class Thumb {
        private int value;

        public int getValue() {
            return value;
        }

        public Thumb setValue(int value) {
            value = Math.max(min, Math.min(max, value));
            if (this.value != value) {
                this.value = value;
                invalidate();
                if (valueListener != null) {
                    valueListener.onValueChanged(MultiSlider.this, this, thumbs.indexOf(this), value);
                }
            }
            return this;
        }
    }

    private static final int THUMB_COUNT = 2;

    private final List<Thumb> thumbs = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    private final float rangeHeight;
    private int min = 0;
    private int max = 100;
    private OnThumbValueChangeListener valueListener;
    private OnTrackingChangeListener trackingListener;
    private Thumb dragged;

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackHeight = 2 * density;
        rangeHeight = 4 * density;
        int accent = accentColor(context);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(trackHeight);
        rangePaint.setColor(accent);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setStrokeWidth(rangeHeight);
        thumbPaint.setColor(accent);
        for (int i = 0; i < THUMB_COUNT; i++) {
            thumbs.add(new Thumb());
        }
        spreadThumbs();
        // room for a thumb at either end, unless the layout gave its own padding
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(Math.round(thumbRadius), getPaddingTop(), Math.round(thumbRadius), getPaddingBottom());
        }
        setFocusable(true);
        setClickable(true);
    }

    private static int accentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, Color.DKGRAY);
        } finally {
            a.recycle();
        }
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.valueListener = listener;
    }

    public void setOnTrackingChangeListener(OnTrackingChangeListener listener) {
        this.trackingListener = listener;
    }

    public synchronized void setMax(int max) {
        setMax(max, false, false);
    }

    /**
     * followingThumbs: a thumb that sat on the old max moves to the new one; spread: the thumbs are
     * spread evenly over the new range. Thumbs are always kept within the range.
     */
    public synchronized void setMax(int max, boolean followingThumbs, boolean spread) {
        int oldMax = this.max;
        this.max = max;
        if (this.min > max) {
            this.min = max;
        }
        if (spread) {
            spreadThumbs();
        } else {
            for (Thumb thumb : thumbs) {
                thumb.setValue(followingThumbs && thumb.value == oldMax ? max : thumb.value);
            }
        }
        invalidate();
    }

    public synchronized void setMin(int min) {
        setMin(min, false, false);
    }

    /**
     * followingThumbs: a thumb that sat on the old min moves to the new one; spread: the thumbs are
     * spread evenly over the new range. Thumbs are always kept within the range.
     */
    public synchronized void setMin(int min, boolean followingThumbs, boolean spread) {
        int oldMin = this.min;
        this.min = min;
        if (this.max < min) {
            this.max = min;
        }
        if (spread) {
            spreadThumbs();
        } else {
            for (Thumb thumb : thumbs) {
                thumb.setValue(followingThumbs && thumb.value == oldMin ? min : thumb.value);
            }
        }
        invalidate();
    }

    /** The first thumb on min, the last on max, the others evenly between. */
    private void spreadThumbs() {
        int count = thumbs.size();
        for (int i = 0; i < count; i++) {
            thumbs.get(i).setValue(count == 1 ? min : min + Math.round((max - min) * i / (float) (count - 1)));
        }
    }

    private float trackWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float xOf(int value) {
        return getPaddingLeft() + (max == min ? 0 : (value - min) * trackWidth() / (max - min));
    }

    private int valueAt(float x) {
        float width = trackWidth();
        if (width <= 0) {
            return min;
        }
        float fraction = Math.max(0, Math.min(1, (x - getPaddingLeft()) / width));
        return min + Math.round(fraction * (max - min));
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(thumbRadius * 8) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSizeAndState(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec, 0),
                resolveSizeAndState(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec, 0));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        canvas.drawLine(left, y, right, y, trackPaint);
        if (!thumbs.isEmpty()) {
            canvas.drawLine(xOf(thumbs.get(0).value), y, xOf(thumbs.get(thumbs.size() - 1).value), y, rangePaint);
        }
        for (Thumb thumb : thumbs) {
            canvas.drawCircle(xOf(thumb.value), y, thumb == dragged ? thumbRadius * 1.2f : thumbRadius, thumbPaint);
        }
    }

    /** The thumb nearest to x; of thumbs on one spot the one that can move that way. */
    private Thumb nearest(float x) {
        Thumb best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Thumb thumb : thumbs) {
            float distance = Math.abs(xOf(thumb.value) - x);
            if (distance < bestDistance || (distance == bestDistance && x > xOf(thumb.value))) {
                best = thumb;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** Moves the dragged thumb towards value, no further than its neighbours. */
    private void drag(int value) {
        int index = thumbs.indexOf(dragged);
        int low = index > 0 ? thumbs.get(index - 1).value : min;
        int high = index < thumbs.size() - 1 ? thumbs.get(index + 1).value : max;
        dragged.setValue(Math.max(low, Math.min(high, value)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || thumbs.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragged = nearest(event.getX());
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                if (trackingListener != null) {
                    trackingListener.onStartTrackingTouch(this, dragged, dragged.value);
                }
                drag(valueAt(event.getX()));
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    drag(valueAt(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                Thumb thumb = dragged;
                if (thumb != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        drag(valueAt(event.getX()));
                    }
                    dragged = null;
                    setPressed(false);
                    invalidate();
                    if (trackingListener != null) {
                        trackingListener.onStopTrackingTouch(this, thumb, thumb.value);
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
