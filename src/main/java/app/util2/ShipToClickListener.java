/*
 * Click handler for a ship-to control. Each click opens the shipping destination screen through
 * ShippingDestinationHelper, passing the stored label and extras, and when a callback was given it
 * also logs a wine club signup analytics event.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.social.friends.ForwardingCallback;
import com.soltator.marketsection.activities.WineClubPreviewActivity;

import java.util.Map;

public final class ShipToClickListener implements View.OnClickListener {

    public final Context context;
    public final AnalyticsSource host;
    public final String shipToLabel;
    public final Map extras;
    public final ShippingDestinationHelper.DestinationCallback callback;

    public ShipToClickListener(Activity context, AnalyticsSource host, String shipToLabel,
                        Map extras, ShippingDestinationHelper.DestinationCallback callback) {
        this.context = context;
        this.host = host;
        this.shipToLabel = shipToLabel;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        ShippingDestinationHelper.openShippingDestination(context, host, "Ship-to", shipToLabel, true, null, null, extras);

        if(callback != null) {

            // A non-null callback must be a ForwardingCallback whose target is a
            // WineClubPreviewActivity, otherwise this cast throws; that activity supplies the
            // tracker and club id for the event.
            final WineClubPreviewActivity activity = (WineClubPreviewActivity) ((ForwardingCallback)callback).target;
                activity.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", activity.clubId, "Type", "Signup", "Page", "Preview", "Action", "Ship to");
        }
    }
}
