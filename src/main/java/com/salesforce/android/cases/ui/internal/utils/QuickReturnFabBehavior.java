/*
 * Slides a view in a CoordinatorLayout down out of sight after enough downward nested scrolling,
 * brings it back on any upward scroll, and lifts it above a Snackbar. onNestedPreScroll sums the
 * scroll deltas in scrollOffset and calls hide or show. The Snackbar callbacks update
 * dependentOffset, which is both show's resting position and a guard that blocks hiding while a
 * Snackbar is up. isHidden, isHiding and isShowing are shared by every path so that a running
 * animation is not started again, and a cancelled hide or show starts the opposite one.
 */
package com.salesforce.android.cases.ui.internal.utils;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class QuickReturnFabBehavior extends CoordinatorLayout.Behavior<View> {

    public static final FastOutSlowInInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Upward shift needed to clear a Snackbar: 0 with none, negative while one is shown; also the
     * resting translation that show animates to.
     */
    public float dependentOffset;
    /**
     * Sum of dy since the last change of sign.
     */
    public int scrollOffset;
    public boolean isHidden;
    public boolean isHiding;
    public boolean isShowing;

    public QuickReturnFabBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, final View directTargetChild, final View target, final int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public final void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final View child, final View target, final int dx, final int dy, final int[] consumed) {
        // reset the scroll if we've changed directions
        if ((dy > 0 && scrollOffset < 0) || (dy < 0 && scrollOffset > 0)) {
            // Cancelling a running hide or show fires its cancel listener, which starts the
            // opposite animation; e.g. an offset of 150 followed by dy -10 resets to 0 and then
            // becomes -10.
            child.animate().cancel();
            scrollOffset = 0;
        }
        scrollOffset += dy;

        // Hides after 200 pixels of downward scroll, and only when no Snackbar shifts the view;
        // e.g. dy 80, 80, 80 gives 80, 160, 240 and hides on the third event. Any upward scroll
        // while hidden shows the view again, with no threshold.
        if (scrollOffset >= 200 && !isHidden && !isHiding && dependentOffset == 0) {
            hide(child);
        } else if (scrollOffset < 0 && isHidden && !isShowing) {
            show(child);
        }
    }

    public final void hide(final View child) {
        // isHidden flips at the start, so scroll events during the animation already see the
        // target state.
        isHiding = true;
        isHidden = true;
        // Moves the view twice its height below its layout position, e.g. 112 for a view 56 high.
        ViewPropertyAnimator animator = child.animate()
                .translationY(child.getHeight() * 2)
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);

        animator.setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(final Animator animation) {}
            @Override public void onAnimationRepeat(final Animator animation) {}

            @Override public void onAnimationEnd(final Animator animation) {
                isHiding = false;
            }

            // A cancelled hide reverts by showing, unless a show is already running; show's
            // listener mirrors this.
            @Override public void onAnimationCancel(final Animator animation) {
                isHiding = false;
                if (!isShowing) {
                    show(child);
                }
            }
        });

        animator.start();
    }

    public final void show(final View child) {
        isShowing = true;
        isHidden = false;
        ViewPropertyAnimator animator = child.animate()
                .translationY(dependentOffset)
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);

        animator.setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(final Animator animation) {}
            @Override public void onAnimationRepeat(final Animator animation) {}

            @Override public void onAnimationEnd(final Animator animation) {
                isShowing = false;
            }

            @Override public void onAnimationCancel(final Animator animation) {
                isShowing = false;
                if (!isHiding) {
                    hide(child);
                }
            }
        });

        animator.start();
    }

    @Override public final boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency) {
        // Also depend on Snackbar layouts.
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override public final boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // When the Snackbar appears, transform the FAB with the Snackbar's height
            dependentOffset = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
            // A hidden view is left off screen; the next show animates to the new offset.
            if (!isHidden) {
                child.setTranslationY(dependentOffset);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onDependentViewRemoved(final CoordinatorLayout parent, final View child, final View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // After removal the offset becomes the gap from the child's bottom to the parent's
            // bottom, clamped to at most 0; once it is 0 again, onNestedPreScroll may hide the
            // view again.
            dependentOffset = Math.min(0, parent.getBottom() - child.getBottom());
            if (!isHidden) {
                child.animate().translationY(dependentOffset).start();
            }
        }
    }

}
