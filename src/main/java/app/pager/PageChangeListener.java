package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The adventure pager's page transformer (set through setPageTransformer). Nothing tells of a
 * transform of its own, so each page stays where the pager lays it out.
 */
public final class PageChangeListener implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
