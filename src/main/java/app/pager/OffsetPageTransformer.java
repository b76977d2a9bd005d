package app.pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Stores a horizontal offset for ViewPager2 pages and shifts each page towards the current one by
 * that offset per page of distance, so the neighbouring cards show at the edges.
 */
public final class OffsetPageTransformer implements ViewPager2.PageTransformer {

    public final float offset;

    public OffsetPageTransformer(float f) {
        this.offset = f;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        page.setTranslationX(-offset * position);
    }
}
