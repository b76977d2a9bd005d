/*
 * Passes each touch on the container to the owning FlurpHelper's gesture detector, which with
 * FlingGestureListener accepts only a fast downward fling. On such a fling it launches the flurp
 * screen for the adventure/challenge pairs, without the floating button or preset flurp types, and
 * logs the pair count.
 */
package adventure2;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.List;

public final class AppFlurpTouchListener implements View.OnTouchListener {

    public final FlurpHelper flurpHelper;
    public final Activity activity;
    public final ViewGroup container;
    public final List<androidx.core.util.Pair<UserAdventure, Challenge>> vintages;

    public AppFlurpTouchListener(FlurpHelper flurpHelper, Activity activity, ViewGroup container, List<androidx.core.util.Pair<UserAdventure, Challenge>> vintages) {
        this.flurpHelper = flurpHelper;
        this.activity = activity;
        this.container = container;
        this.vintages = vintages;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (flurpHelper.gestureDetector.onTouchEvent(event)) {
            FlurpHelper.launchFlurp(activity, container, vintages, false, null);
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.APP_FLURP_ACTION,
                    "action", "show_flurp",
                    "total", vintages.size());
            return true;
        }
        // Returning false leaves unconsumed touches to the view's normal handling.
        return false;
    }
}
