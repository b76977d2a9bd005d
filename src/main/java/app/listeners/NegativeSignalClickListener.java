/*
 * Handles the negative match feedback button on the match explanation screen. A click queues a
 * negative match-for-you signal for the wine with the captured signal data, opens the negative
 * signal screen for a result, and then records a wine screen analytics event carrying the match
 * percentage. Every input is captured at construction and read only on click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.ExplainMatchForYouActivity;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.NegativeSignalActivity;
import com.soltator.workers.SendSignalWorker;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsTracker;

public final class NegativeSignalClickListener implements View.OnClickListener {
    public final ExplainMatchForYouActivity activity;
    public final long wineId;
    public final Map signalData;
    public final long vintageId;
    public final CheckoutPrice checkoutPrice;
    public final MatchPercentage matchPercentage;

    public NegativeSignalClickListener( final ExplainMatchForYouActivity activity,
                                        final long wineId,
                                        final HashMap signalData,
                                        final long vintageId,
                                        final CheckoutPrice checkoutPrice,
                                        final MatchPercentage matchPercentage) {
        this.activity = activity;
        this.wineId = wineId;
        this.signalData = signalData;
        this.vintageId = vintageId;
        this.checkoutPrice = checkoutPrice;
        this.matchPercentage = matchPercentage;
    }

    @Override
    public void onClick(final View click_view) {
        // The signal is queued through the worker first, so it is sent whether or not the user
        // completes the next screen.
        SendSignalWorker.enqueue(new SignalInput(SignalType.Name.MFY_WINE_NEG, Long.valueOf(wineId), signalData));
        Intent intent = new Intent(activity, NegativeSignalActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);
        intent.putExtra("wine_id", wineId);
        intent.putExtra("checkout_price", checkoutPrice);
        intent.putExtra("alternate version", true);
        intent.putExtra("BAND_TYPE", "Match for you");
        // The result comes back to the explanation activity's onActivityResult under request code
        // 9003.
        activity.startActivityForResult(intent, 9003);
        // matchPercentage is read only here, after the signal and launch, so a null value would
        // throw after both have already happened.
        activity.analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Negative Match feedback", "Match percentage", matchPercentage.matchPercentage);
    }

}
