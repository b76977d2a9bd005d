/*
 * Feeds each touch to the shared gesture detector and, on a fling it accepts, shows the
 * merchandizing flurp for the campaign. A stored campaign flurp status of 2 suppresses it. A null
 * campaign still consumes the fling but neither posts the flurp nor logs the event.
 */
package adventure2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.util2.DeferredAction;

import com.soltator.CoreApplication;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

public final class MerchandizingTouchListener implements View.OnTouchListener {

    public final FlurpHelper flurpHelper;
    public final Activity activity;
    public final ViewGroup container;
    public final MerchandizingCampaign campaign;

    public MerchandizingTouchListener(FlurpHelper flurpHelper, VintageDetailsBaseActivity activity, ViewGroup container, MerchandizingCampaign campaign) {
        this.flurpHelper = flurpHelper;
        this.activity = activity;
        this.container = container;
        this.campaign = campaign;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (flurpHelper.gestureDetector.onTouchEvent(event)) {
            final SharedPreferences sharedPreferences = CoreApplication.instance.getWineListPreferences();
            // The status is read on every fling and defaults to 0 when nothing is stored.
            final int flurpStatus = sharedPreferences.getInt("MERCHANDIZING_CAMPAIGN_FLURP_STATUS", 0);
            if(flurpStatus == 2) {
                // Returning false here reports the fling as unhandled, so the view processes it
                // normally.
                return false;
            }

            if (campaign != null) {
                // Deferred through the container's queue so the action runs after this touch
                // callback returns.
                container.post(new DeferredAction(activity, container, campaign, false));
            }

            if (campaign != null) {
                AnalyticsTracker.getInstance().track(
                        AnalyticsTracker.AnalyticsEvent.WINE_MERCHANDIZING_FLURP_ACTION,
                        "action", "show_flurp",
                        "campaign_id", campaign.config.campaignId);
            }
            // Reached after a fling is accepted and the status is not 2, so the event is consumed
            // even with a null campaign.
            return true;
        }
        return false;
    }
}
