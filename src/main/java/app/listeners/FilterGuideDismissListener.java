/*
 * Records in the search screen's preferences that the filter guide popup has been closed.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.soltator.activities.SearchWineActivity;

import app.util4.FeatureFlags;

public final class FilterGuideDismissListener implements PopupWindow.OnDismissListener {
    public final SearchWineActivity activity;

    @Override
    public final void onDismiss() {
        SearchWineActivity searchWineActivity = this.activity;
        int i = SearchWineActivity.FIRST_TAB_INDEX;
        // Stores true under filter_guide_dismissed every time the popup closes, whatever caused
        // the close.
        FeatureFlags.putBooleanPref(searchWineActivity.preferences, "filter_guide_dismissed", true);
    }

    public FilterGuideDismissListener(SearchWineActivity searchWineActivity) {
        this.activity = searchWineActivity;
    }
}
