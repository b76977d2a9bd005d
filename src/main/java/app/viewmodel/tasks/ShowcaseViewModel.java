/*
 * Tracks which showcase steps have already been reported so that each step's analytics event is
 * sent only once while the same map is held, and offers a static helper that records the Facebook
 * sign-up or sign-in button press. The step map lives inside the showcaseStates LiveData.
 * showShowcaseStep mutates that map in place without posting a new value, so observers are not
 * notified. Exceptions in both methods are caught and logged.
 */
package app.viewmodel.tasks;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public final class ShowcaseViewModel extends ViewModel {
    public MutableLiveData<Map<Integer, Boolean>> showcaseStates;

    public ShowcaseViewModel() {
        // The LiveData starts with one empty map, and a second empty map is posted straight after;
        // the post lands later on the main thread and replaces the first map.
        HashMap showcaseStatesMap = new HashMap();
        this.showcaseStates = new MutableLiveData<>(showcaseStatesMap);
        this.showcaseStates.postValue(new HashMap());
    }

    public final void showShowcaseStep(int step) {
        try {
            Map<Integer, Boolean> map = this.showcaseStates.getValue();
            // A missing entry counts as not yet shown; e.g. step 2 with an empty map gives null,
            // so the event is tracked and step 2 is then stored as TRUE.
            Boolean isShowing = map == null ? null : map.get(step);
            if (isShowing == null || !isShowing.booleanValue()) {
                AnalyticsTracker instance = AnalyticsTracker.getInstance();
                AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.SHOWCASE_SCREEN_SHOW;
                instance.track(event, "Step", step);
                Map<Integer, Boolean> states = this.showcaseStates.getValue();
                states.put(step, Boolean.TRUE);
            }
        } catch (Exception e) {
            // Any exception, including one from the analytics tracker or a null map, is logged
            // under the tag "s" and swallowed.
            Log.e("s", "Exception : ", e);
        }
    }

    /**
     * authMode 1 reports the button press as a sign-up and any other value as a sign-in; both send
     * the same event and differ only in the property name.
     */
    public static void trackFacebookAuth(int authMode) {
        if (authMode == 1) {
            try {
                AnalyticsTracker instance = AnalyticsTracker.getInstance();
                AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.START_SCREEN_BUTTON_SIGN_IN_WITH_FACEBOOK;
                instance.track(event, "signup", Boolean.TRUE);
                return;
            } catch (Exception e) {
                Log.e("s", "Exception : ", e);
                return;
            }
        }
        try {
            AnalyticsTracker instance2 = AnalyticsTracker.getInstance();
            AnalyticsTracker.AnalyticsEvent event2 = AnalyticsTracker.AnalyticsEvent.START_SCREEN_BUTTON_SIGN_IN_WITH_FACEBOOK;
            instance2.track(event2, "signin", Boolean.TRUE);
        } catch (Exception e) {
            Log.e("s", "Exception : ", e);
        }
    }
}
