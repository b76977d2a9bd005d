package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

    private static final String TAG = WrapContentViewPager.class.getSimpleName();
    /**
     * Caches one measured height per page index; entries are never cleared, so a page whose
     * content changes keeps its first height.
     */
    private SparseIntArray calculatedHeights = new SparseIntArray();

    public WrapContentViewPager(Context context) {
        super(context);
        initPageChangeListener();
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageChangeListener();
    }

    private void initPageChangeListener() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onPageSelected(int pageIndex) {
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Unspecified means that the ViewPager is in a ScrollView WRAP_CONTENT.
        // At Most means that the ViewPager is not in a ScrollView WRAP_CONTENT.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {

            // super has to be called in the beginning so the child views can be initialized.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int height = 0;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);

                // A remeasure of the child will be triggered
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                final int tempDesiredHeight = child.getMeasuredHeight();
            }

            //only fill the calculatedHeights SparseArray if needed
            if (calculatedHeights.indexOfKey(getCurrentItem()) < 0) {
                View child;
                // Child 0 is treated as the current page on the first item and child 1 on every
                // other item, which assumes the pager holds the neighbouring pages in that child
                // order. getAdapter() must be set when the current item is not 0.
                if (getCurrentItem() == 0) {
                    child = getChildAt(0);
                } else if (getCurrentItem() == getAdapter().getCount() - 1) {
                    child = getChildAt(1);
                } else {
                    child = getChildAt(1);
                }
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                final int tempDesiredHeight = child.getMeasuredHeight();

                //set the calculated height in the SparseArray
                calculatedHeights.put(getCurrentItem(), tempDesiredHeight);
            }

            //Get the desired height of the current page
            final int desiredHeight = calculatedHeights.get(getCurrentItem());

            // Exact height is applied before the final super call, so the pager takes the current
            // page's cached height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
