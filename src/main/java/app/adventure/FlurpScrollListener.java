/*
 * Watches a FlurpActivity scroll view and either closes the activity with RESULT_CANCELED or
 * decides which layer sits on top: the pager and its page indicator when the scroll rests at 0,
 * otherwise the scroll view itself. The checks run in order, so closing takes priority over
 * restacking.
 */
package app.adventure;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.wine_adventure.activities.FlurpActivity;

public final class FlurpScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final FlurpActivity activity;
    public final CirclePageIndicator indicator;

    public FlurpScrollListener(FlurpActivity activity, CirclePageIndicator indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public final void onScrollChanged() {
        final FlurpActivity activity = this.activity;
        final View indicator = this.indicator;
        // Close once the content has been scrolled back to its top padding or past the offset.
        if (activity.binding.scrollView.getPaddingTop() == activity.binding.scrollView.getScrollY()) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.supportFinishAfterTransition();
        } else if (activity.scrollOffset != 0 && activity.binding.scrollView.getScrollY() >= activity.scrollOffset) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.supportFinishAfterTransition();
        } else if (activity.binding.scrollView.getScrollY() == 0) {
            activity.binding.flurpViewPager.bringToFront();
            indicator.bringToFront();
        } else {
            activity.binding.scrollView.bringToFront();
        }
    }
}
