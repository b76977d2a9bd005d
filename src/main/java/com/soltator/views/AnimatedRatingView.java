package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar that leaves the rating to its subclass: touches are not turned into a rating
 * here but reported through the onAction callbacks, whether or not the view is enabled.
 */
public class AnimatedRatingView extends AppCompatRatingBar {

    private static final int MOVE_THRESHOLD = 5;

    private boolean isMoving;
    private int prevMoveX;
    private int prevMoveY;

    public AnimatedRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onActionDown(MotionEvent event) {
    }

    /**
     * Called for a move larger than 5 px on either axis since the previous event.
     */
    public void onActionMoving(MotionEvent event) {
    }

    public void onActionUp(MotionEvent event) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                prevMoveX = (int) event.getX();
                prevMoveY = (int) event.getY();
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
                int dx = prevMoveX - (int) event.getX();
                int dy = prevMoveY - (int) event.getY();
                if (isMoving || Math.abs(dx) > MOVE_THRESHOLD || Math.abs(dy) > MOVE_THRESHOLD) {
                    isMoving = true;
                    onActionMoving(event);
                }
                prevMoveX = (int) event.getX();
                prevMoveY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onActionUp(event);
                isMoving = false;
                break;
            default:
                break;
        }
        return true;
    }
}
