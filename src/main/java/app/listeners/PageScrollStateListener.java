/*
 * Page change listener whose scroll-state override does nothing, so every page event is ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

public final class PageScrollStateListener extends ViewPager.SimpleOnPageChangeListener {
    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }
}
