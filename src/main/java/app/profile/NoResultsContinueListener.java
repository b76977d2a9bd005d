/*
 * Positive button of the zero-results facet dialog. It applies the facet selection anyway, using
 * the fragment's current filter type as the listener argument. It then records the choice as an
 * analytics event.
 */
package app.profile;

import android.content.DialogInterface;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import app.analytics.AnalyticsTracker;

public final class NoResultsContinueListener implements DialogInterface.OnClickListener {
    public final FilterTypeFragment.FilterAdapter filterTypeItem;
    public final int position;
    public final FilterSelectActivity.FilterItem filterFacet;

    public NoResultsContinueListener(int position, FilterSelectActivity.FilterItem filterFacet, FilterTypeFragment.FilterAdapter filterTypeItem) {
        this.filterTypeItem = filterTypeItem;
        this.position = position;
        this.filterFacet = filterFacet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FilterTypeFragment.FilterAdapter adapter = this.filterTypeItem;
        int pos = this.position;
        FilterSelectActivity.FilterItem facet = this.filterFacet;
        
        // Continue with selection despite no results
        adapter.onItemClicked(pos, facet, adapter.fragment.filterType);
        
        // Track the continue action
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // This event marks the zero-results modal on the full filter list, here with the continue
        // choice.
        AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL;
        String eventType1 = "Event type";
        String eventValue1 = "Continue";
        String eventType2 = "Filter";
        String eventValue2 = adapter.fragment.filterType.label;
        String eventType3 = "Value";
        String eventValue3 = facet.label;
        
        // Pairs are passed as alternating keys and values: "Event type" is "Continue", "Filter" is
        // the filter type's label and "Value" is the facet's label.
        tracker.track(event, eventType1, eventValue1, eventType2, eventValue2, eventType3, eventValue3);
    }
}
