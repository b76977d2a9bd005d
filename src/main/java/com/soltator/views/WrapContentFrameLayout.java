/*
 * Lets a FrameLayout wrap its content height when its parent gives no exact height, sizing to the
 * tallest child but no taller than 65% of the screen; an exact height spec passes straight through
 * to FrameLayout.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class WrapContentFrameLayout extends FrameLayout {

    public WrapContentFrameLayout(Context context) {
        super(context);
    }

    public WrapContentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Wrap to the tallest child, capped at 65% of the screen height.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {

            // A spec of 0 is UNSPECIFIED with size 0, so it is replaced by an exact screen-height
            // spec before the first measure.
            if (heightMeasureSpec == 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().heightPixels, MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int maxChildHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured again without a height limit to read its own wrapped
                // height; children of 300 and 1800 px on a 2000 px screen give 1800, capped to
                // 1300.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));
                final int childHeight = child.getMeasuredHeight();
                if (childHeight > maxChildHeight)
                    maxChildHeight = childHeight;
            }

            final float maxHeight = getContext().getResources().getDisplayMetrics().heightPixels * 0.65f;

            if (maxChildHeight > maxHeight)
                maxChildHeight = (int) maxHeight;

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
