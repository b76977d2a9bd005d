/*
 * Lays out tab views in a row and paints a thin bar under the selected tab, sliding it toward the
 * next tab by the fraction given to onViewPagerPageChanged. The bar is drawn on every pass;
 * showIndicator only swaps in a transparent paint to hide it.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * Custom {@link android.widget.LinearLayout} which is intended to be used as the contents of a {@link
 * com.soltator.views.FilterTabLayout}. Manages the drawing of the indicator.
 */
public class FilterSlidingTabStrip extends LinearLayout {



    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 2;



    private final int mSelectedIndicatorThickness;

    private final Paint mSelectedIndicatorPaint;
    private final Paint mSelectedIndicatorPaintTransparent;

    private int mSelectedPosition;
    private float mSelectionOffset;

    private boolean showIndicator = true;


    public FilterSlidingTabStrip(Context context) {
        this(context, null);
    }

    public FilterSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ViewGroups skip onDraw by default; without this call the bar would not appear.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        // Truncated to whole pixels, so at density 2.625 the 2dp bar becomes 5px.
        mSelectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);

        mSelectedIndicatorPaint = new Paint();
        mSelectedIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.ruby_bold));

        mSelectedIndicatorPaintTransparent = new Paint();
        mSelectedIndicatorPaintTransparent.setColor(ContextCompat.getColor(context, android.R.color.transparent));
    }


    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();

        if (childCount > 0) {
            final View selectedChild = getChildAt(mSelectedPosition);

            int left = selectedChild.getLeft();
            int right = selectedChild.getRight();

            // Blends the edges linearly toward the next tab: with an offset of 0.25, a left of 0
            // and a next left of 200 give 50. The last tab has no next tab and keeps its own
            // edges.
            if (mSelectionOffset > 0f && mSelectedPosition < (childCount - 1)) {
                final View nextChild = getChildAt(mSelectedPosition + 1);
                left = (int) (mSelectionOffset * nextChild.getLeft() + (1.0f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * nextChild.getRight() + (1.0f - mSelectionOffset) * right);
            }

            // Draw the selection partway between the tabs
            canvas.drawRect(left, height - mSelectedIndicatorThickness, right,
                    height, showIndicator ? mSelectedIndicatorPaint : mSelectedIndicatorPaintTransparent);
        }
    }

    /**
     * position must index an existing child whenever the strip has children, because onDraw reads
     * it with getChildAt.
     */
    public void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    /**
     * Does not invalidate, so the change shows at the next redraw.
     */
    public void showIndicator(boolean show) {
        showIndicator = show;
    }
}
