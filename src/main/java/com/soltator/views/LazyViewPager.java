/*
 * Defers giving a ViewPager its adapter until the view is in a window. Callers pass the adapter to
 * storeAdapter and the indicator to setIndicator. onAttachedToWindow then applies the adapter
 * through the superclass and binds the indicator to this pager.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.PageIndicator;

import androidx.viewpager.widget.PagerAdapter;

public class LazyViewPager extends ViewPager {

    private PageIndicator pageIndicator;
    private PagerAdapter pagerAdapter;

    public LazyViewPager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (pagerAdapter != null) {
            // Goes to the superclass directly because this class's own setAdapter discards its
            // argument; setIndicator must already have been called, as the indicator is used
            // unchecked here.
            super.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(this);
        }
    }

    public void setIndicator(PageIndicator pageIndicator) {
        this.pageIndicator = pageIndicator;
    }

    public void storeAdapter(PagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    // Ignored; the stored adapter is applied once the view is attached.
    @Override
    public void setAdapter(PagerAdapter adapter) {

    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
