/*
 * Fades the toolbar title and subtitle in, and the large title views out, as the app bar
 * collapses, and records whether the bar is fully expanded. Each offset change recomputes both
 * alphas from the offset and the total scroll range.
 */
package app.listeners;

import android.graphics.Color;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.ExploreResultsActivity;

public final class ExploreAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final ExploreResultsActivity activity;

    @Override public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ExploreResultsActivity activity = this.activity;
        int resultCount = ExploreResultsActivity.DEFAULT_RESULT_COUNT;

        // Fade the toolbar title in as the app bar collapses.
        int alpha = Math.round(65025.0F / appBarLayout.getTotalScrollRange() / 255.0F * -verticalOffset);
        // The first value is 255 × -offset / range, so a range of 200 and an offset of -100 give
        // 127.5, which rounds to 128. Reaching or passing the range forces 255, and this also
        // covers a range of 0.
        alpha = appBarLayout.getTotalScrollRange() <= Math.abs(verticalOffset) ? 255 : alpha;
        alpha = alpha >= 255 ? 255 : alpha;
        int titleAlpha;
        // Below 128 the toolbar text is hidden. From 128 to 249 it follows 255 × ln((alpha − 53) /
        // 75), so 128 gives 0 and 249 gives 244. From 250 up it equals alpha.
        if (alpha < 128) {
            titleAlpha = 0;
        } else if (alpha < 250) {
            titleAlpha = alpha - 53;
            titleAlpha = (int) (Math.log(titleAlpha / 75.0F) * 255.0D);
        } else {
            titleAlpha = alpha;
        }

        activity.toolbar.setTitleTextColor(Color.argb(titleAlpha, 255, 255, 255));
        activity.toolbar.setSubtitleTextColor(Color.argb(titleAlpha, 255, 255, 255));
        // The large titles get the complement, so they are fully opaque exactly when the toolbar
        // text is invisible.
        alpha = 255 - titleAlpha;
        activity.titleView.setTextColor(Color.argb(alpha, 255, 255, 255));
        activity.subtitleView.setTextColor(Color.argb(alpha, 255, 255, 255));
        // Only an offset of exactly 0 counts as expanded.
        activity.appBarExpanded = verticalOffset == 0;
    }

    public ExploreAppBarListener(ExploreResultsActivity activity) {
        this.activity = activity;
    }
}
