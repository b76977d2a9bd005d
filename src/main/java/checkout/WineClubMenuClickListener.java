/*
 * Handles the FAQ menu item on the wine club order summary. It tracks a signup-action analytics
 * event with the club id, then builds a chat setup callback around the activity and a new
 * CallbackDispatcher, and passes it to configureLocale. Returning true marks the click as
 * consumed.
 */
package checkout;

import android.view.MenuItem;

import com.soltator.checkout.activities.WineClubOrderSummaryActivity;

import app.analytics.AnalyticsTracker;
import app.callbacks3.CallbackDispatcher;
import listeners.ChatSetupCallback;
import listeners.SalesforceHelper;

public final class WineClubMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final WineClubOrderSummaryActivity activity;

    public WineClubMenuClickListener(final WineClubOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        final WineClubOrderSummaryActivity host = activity;
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                "Club ID", host.wineClubId, "Type", "Price and payment", "Action", "FAQ");
        final CallbackDispatcher callbacks = new CallbackDispatcher(host);
        final ChatSetupCallback chatSetupCallback = new ChatSetupCallback(host, 2, callbacks, 2);
        SalesforceHelper.configureLocale(chatSetupCallback);
        return true;
    }

}
