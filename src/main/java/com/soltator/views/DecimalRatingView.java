/*
 * Maps a horizontal touch position to a rating, and draws the track, fill and thumb from that
 * rating. The track is inset by the thumb radius at both ends, so the thumb stays inside the view
 * at 1.0 and 5.0. trackStart and trackEnd give that span to both onDraw and onTouchEvent, which
 * keeps drawing and touch mapping in step.
 */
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
 * A rating slider in tenths from 1.0 to 5.0: a track filled up to the chosen rating, with a thumb
 * where it ends. Dragging along it sets the rating; 0 means none has been chosen yet.
 */
public class DecimalRatingView extends View {

    private static final float MIN_RATING = 1.0f;
    private static final float MAX_RATING = 5.0f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    /**
     * Starts at 0, which draws only the empty track; once a touch sets it, it always stays between
     * 1.0 and 5.0.
     */
    private float rating;

    public DecimalRatingView(Context context) {
        this(context, null);
    }

    public DecimalRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecimalRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        trackHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        trackPaint.setColor(ContextCompat.getColor(context, R.color.smoke_light));
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.ruby_bold));
        fillPaint.setStrokeWidth(trackHeight);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.ruby_bold));
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the thumb's diameter plus padding, while the width takes the size the
        // parent offers.
        int desiredHeight = (int) Math.ceil(thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = trackStart();
        float end = trackEnd();
        canvas.drawLine(start, centerY, end, centerY, trackPaint);
        if (rating > 0) {
            // Example: a rating of 3.0 on a 200 px track gives start + 200 * 2 / 4 = start + 100.
            float x = start + (end - start) * (rating - MIN_RATING) / (MAX_RATING - MIN_RATING);
            canvas.drawLine(start, centerY, x, centerY, fillPaint);
            canvas.drawCircle(x, centerY, thumbRadius, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over a drag that starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float start = trackStart();
                float end = trackEnd();
                // A view narrower than two thumb radii has no track span, so every touch maps to
                // the minimum 1.0.
                float fraction = end > start ? (event.getX() - start) / (end - start) : 0f;
                fraction = Math.max(0f, Math.min(1f, fraction));
                // Rounded to tenths, e.g. a touch 62% along gives 3.5.
                float newRating = Math.round((MIN_RATING + fraction * (MAX_RATING - MIN_RATING)) * 10) / 10f;
                // Redraws only when the rounded value changes, so moves within the same tenth cost
                // no redraw.
                if (newRating != rating) {
                    rating = newRating;
                    invalidate();
                }
                // UP first runs the same update as MOVE, so the final position is stored before
                // click listeners run.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            // A cancelled drag keeps the rating that the last move set.
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
