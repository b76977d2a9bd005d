/*
 * On a click on the subscription success screen, tracks a show event with the club id and opens
 * the user preference screen by class name within this app's package. The success activity stays
 * open.
 */
package checkout;

import android.content.Intent;
import android.view.View;

import com.soltator.checkout.activities.WineClubSubscriptionSuccessActivity;

import app.analytics.AnalyticsTracker;

public final class WineClubPreferencesClickListener implements View.OnClickListener {

    public final WineClubSubscriptionSuccessActivity activity;
    public final long clubId;

    public WineClubPreferencesClickListener(final WineClubSubscriptionSuccessActivity activity,
                                            final long clubId) {
        this.activity = activity;
        this.clubId = clubId;
    }

    @Override
    public final void onClick(final View v) {
        final WineClubSubscriptionSuccessActivity host = activity;
        long id = clubId;
        host.analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW, "Club ID",
                id, "Type", "Success subscription", "Action", "To UPP");
        final Intent i = new Intent();
        // The target is named by a string, so it resolves only if that class is present in this
        // app's package at runtime; otherwise startActivity throws ActivityNotFoundException.
        i.setClassName(host.getPackageName(), "com.soltator.marketsection.activities.UserPreferenceActivity");
        host.startActivity(i);
    }

}
