/*
 * Switch listener on the new-profile screen that records an analytics event each time the switch
 * flips, with the new checked state under "selected".
 */
package app.listeners;

import android.widget.CompoundButton;

import com.soltator.activities.DeepLinkActivity;
import com.soltator.activities.NewProfileActivity;

import app.analytics.AnalyticsTracker;

public final class ReceiveWineOffersSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NewProfileActivity activity;

    public ReceiveWineOffersSwitchListener(NewProfileActivity args) {
        this.activity = args;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        // NewProfileActivity is assigned to a DeepLinkActivity variable, so it must be a subtype
        // of it; analytics is read through that type.
        DeepLinkActivity deepLinkActivity = this.activity;
        deepLinkActivity.analytics.track(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS, "selected", selected);
    }

}
