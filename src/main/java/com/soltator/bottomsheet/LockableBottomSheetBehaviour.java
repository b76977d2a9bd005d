/*
 * Wraps the Material bottom sheet behaviour so that one public flag, touchEnabled, can freeze the
 * sheet against user gestures. While the flag is true, every override delegates to the superclass.
 * While it is false, the touch, intercept, fling and start-scroll handlers report the event as not
 * handled, and the nested pre-scroll and stop-scroll callbacks are skipped, so the sheet neither
 * grabs drags nor follows nested scrolling. The flag is read on each callback, so changing it
 * applies from the next event on.
 */
package com.soltator.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LockableBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Public and read on every callback, so a caller can lock or unlock the sheet at any time
     * without rebuilding the behaviour.
     */
    public boolean touchEnabled = true;

    public LockableBottomSheetBehaviour() {
        super();
    }

    public LockableBottomSheetBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Short-circuit evaluation means the superclass never sees the event while locked, so its
        // own drag tracking is not updated either.
        return touchEnabled && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY) {
        return touchEnabled
                && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        if (touchEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        return touchEnabled && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild,
                target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        if (touchEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return touchEnabled && super.onTouchEvent(parent, child, event);
    }
}
