/*
 * Handles a positive match-for-you feedback tap for one wine: it queues a signal on
 * SendSignalWorker, shows the activity's thanks message and records a wine screen analytics event
 * with the match percentage.
 */
package app.listeners;

import android.view.View;

import com.soltator.activities.ExplainMatchForYouActivity;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.workers.SendSignalWorker;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsTracker;

public final class MatchFeedbackClickListener implements View.OnClickListener {
    public final ExplainMatchForYouActivity activity;
    public final long wineId;
    /**
     * Holds the same map reference passed to the constructor, which is sent as the signal's
     * parameters on click.
     */
    public final Map signalParams;
    public final MatchPercentage matchPercentage;

    public MatchFeedbackClickListener(ExplainMatchForYouActivity activity, long wineId,
            HashMap params,
            MatchPercentage matchPercentage) {
        this.activity = activity;
        this.wineId = wineId;
        this.signalParams = params;
        this.matchPercentage = matchPercentage;
    }

    @Override
    public final void onClick(View view) {
        ExplainMatchForYouActivity activityRef = activity;
        long id = wineId;
        Map params = signalParams;
        MatchPercentage match = matchPercentage;
        // The signal type is always MFY_WINE_POS, so this listener only reports positive feedback;
        // the wine id and parameters come from construction time, not from the clicked view.
        SendSignalWorker.enqueue(
                new SignalInput(SignalType.Name.MFY_WINE_POS, id, params));
        activityRef.showFeedbackThanks();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        AnalyticsTracker.AnalyticsEvent winePageEventType =
                AnalyticsTracker.AnalyticsEvent.WINE_SCREEN_ACTION;
        tracker.track(winePageEventType, "Type", "Positive Match feedback", "Match percentage", match.matchPercentage);
    }
}
