/*
 * Makes a ViewPager take the height of the page view registered through onPageChanged, animating
 * its layout height instead of jumping. onMeasure measures the tracked view with unbounded height.
 * If the layout height is set and the spec differs, it starts PagerAnimation, whose
 * applyTransformation writes interpolated heights into the layout params and requests layout each
 * frame. mAnimStarted keeps onMeasure from starting another animation while one runs, and
 * onAnimationEnd clears it and remeasures.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import androidx.viewpager.widget.ViewPager;

/**
 * A {@link ViewPager} that wraps its content.  This view will inspect the height of the view at its
 * current position as it changes size and adjust the height to match (using a height animation)
 */
public class WrappingViewPager extends ViewPager implements Animation.AnimationListener {
    private static final String TAG = WrappingViewPager.class.getSimpleName();
    private PagerAnimation mAnimation = new PagerAnimation();

    /**
     * True from starting the height animation until it ends or the pager draws at zero height;
     * while true, onMeasure does not measure the tracked view.
     */
    private boolean mAnimStarted = false;

    private long mAnimDuration = 200;
    private View mCurrentView;

    public WrappingViewPager(Context context) {
        super(context);
        mAnimation.setAnimationListener(this);
    }

    /**
     * Callers pass the view of the page now shown; until the first call onMeasure leaves the
     * height to ViewPager.
     */
    public void onPageChanged(View currentFrag) {
        // set the current view that we are tracking
        mCurrentView = currentFrag;

        // re layout
        requestLayout();
    }

    public void setAnimationInterpolator(Interpolator interp) {
        mAnimation.setInterpolator(interp);
    }

    public void setAnimationDuration(long duration) {
        mAnimDuration = duration;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Finish the animation
        mAnimStarted = false;
        requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Start the animation
        mAnimStarted = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        // At zero height the flag and animation are reset and a layout is requested 250 ms later,
        // so onMeasure can size the pager from the tracked view again.
        if (this.getHeight() == 0) {
            mAnimStarted = false;
            mAnimation.reset();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            }, 250);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mAnimStarted && mCurrentView != null) {
            // hack to get the size of the current view we are showing
            int matchHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mCurrentView.measure(widthMeasureSpec, matchHeight);
            int height = mCurrentView.getMeasuredHeight();

            // The pager never shrinks below its suggested minimum height, even for an empty page.
            if (height < getSuggestedMinimumHeight()) {
                height = getSuggestedMinimumHeight();
            }

            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            // With a layout height of 0 or an unchanged spec, the new exact spec applies at once;
            // otherwise the layout height animates from its value to the measured one, e.g. 400 to
            // 600 over the default 200 ms.
            if (getLayoutParams().height != 0 && heightMeasureSpec != newHeightMeasureSpec) {
                // the heights differ, so animate to be equal
                mAnimation.setDimensions(height, getLayoutParams().height);
                mAnimation.setDuration(mAnimDuration);
                startAnimation(mAnimation);
                mAnimStarted = true;
            } else {
                heightMeasureSpec = newHeightMeasureSpec;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public class PagerAnimation extends Animation {
        private int targetHeight;
        private int currentHeight;
        private int heightChange;

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            if (interpolatedTime >= 1) {
                getLayoutParams().height = targetHeight;
            } else {
                // Linear share of the change: from 400 toward 600 at interpolated time 0.25 gives
                // 400 + 50 = 450; the last frame writes the target exactly, so truncation leaves
                // no gap.
                int stepHeight = (int) (heightChange * interpolatedTime);
                getLayoutParams().height = currentHeight + stepHeight;
            }

            requestLayout();
        }

        /**
         * Takes the target first and the starting height second, the order onMeasure passes them
         * in.
         */
        public void setDimensions(int targetHeight, int currentHeight) {
            this.targetHeight = targetHeight;
            this.currentHeight = currentHeight;
            this.heightChange = targetHeight - currentHeight;
        }
    }

    /**
     * Like the one-argument constructor, registers this view as the animation listener so the
     * start and end callbacks keep mAnimStarted in step.
     */
    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimation.setAnimationListener(this);
    }
}
