package app.pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stores a horizontal offset for ViewPager2 pages.
 */
public final class OffsetPageTransformer implements ViewPager2.i_2 {

    public final float offset;

    public OffsetPageTransformer(float f) {
        this.offset = f;
    }
}
