/*
 * On a click on the subscription success screen, tracks an action event with the club id, starts
 * the main activity by class name with show_tab set to 4, and then finishes the success activity.
 */
package checkout;

import android.content.Intent;
import android.view.View;

import com.soltator.checkout.activities.WineClubSubscriptionSuccessActivity;

import app.analytics.AnalyticsTracker;

public final class WineClubProfileClickListener implements View.OnClickListener {

    public final WineClubSubscriptionSuccessActivity activity;
    public final long clubId;

    public WineClubProfileClickListener(final WineClubSubscriptionSuccessActivity activity,
                                        final long clubId) {
        this.activity = activity;
        this.clubId = clubId;
    }

    @Override
    public final void onClick(final View v) {
        final WineClubSubscriptionSuccessActivity host = activity;
        host.analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID",
                clubId, "Type", "Success subscription", "Action", "To profile");
        final Intent intent = new Intent();
        intent.setClassName(host, "com.soltator.activities.MainActivity");
        // The tab is passed as an int extra under show_tab, and the main activity interprets the
        // value.
        intent.putExtra("show_tab", 4);
        host.startActivity(intent);
        // Finishing after startActivity closes the success screen, so back navigation from the
        // main activity does not return to it.
        host.supportFinishAfterTransition();
    }

}
