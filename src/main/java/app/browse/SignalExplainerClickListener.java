/*
 * Records a button press on the signal explainer screen and closes it. The analytics fields depend
 * on whether the event is the onboarding action.
 */
package app.browse;

import android.view.View;

import com.soltator.marketsection.activities.TasteProfileSearchSignalExplainerActivity;

import app.analytics.AnalyticsTracker;
import app.wine.attributes.WineAttribute;

public final class SignalExplainerClickListener implements View.OnClickListener {
    public final TasteProfileSearchSignalExplainerActivity activity;
    public final AnalyticsTracker.AnalyticsEvent eventType;
    public final String typeName;
    public final WineAttribute tab;

    public SignalExplainerClickListener(TasteProfileSearchSignalExplainerActivity activity, AnalyticsTracker.AnalyticsEvent eventType, String typeName, WineAttribute tab) {
        this.activity = activity;
        this.eventType = eventType;
        this.typeName = typeName;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        TasteProfileSearchSignalExplainerActivity activity = this.activity;
        AnalyticsTracker.AnalyticsEvent eventType = this.eventType;
        String typeName = this.typeName;
        WineAttribute tab = this.tab;
        int i = TasteProfileSearchSignalExplainerActivity.DEFAULT_VALUE;
        // Onboarding uses a fixed type label with no tab or page fields; typeName and tab are not
        // read in this branch.
        if (AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(eventType)) {
            activity.analytics.track(eventType, "Type", "Search, signal explainer", "Action", "Button");
        } else {
            // Other events report the given type name, the tab's plural name and the Explainer
            // page, so tab must be non-null here.
            activity.analytics.track(eventType, "Type", typeName, "Action", "Button", "Tab", tab.pluralName, "Page", "Explainer");
        }
        // The screen closes after either tracking call.
        activity.supportFinishAfterTransition();
    }
}
