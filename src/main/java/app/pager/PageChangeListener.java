package app.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page change listener with no members of its own.
 */
public final class PageChangeListener implements ViewPager.j_2 {
}
