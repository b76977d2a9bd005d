package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the average rating screen; it takes the height of its pages as WrapContentViewPager
 * does.
 */
public class MyAverageViewPager extends WrapContentViewPager {

    public MyAverageViewPager(Context context) {
        super(context);
    }

    public MyAverageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
