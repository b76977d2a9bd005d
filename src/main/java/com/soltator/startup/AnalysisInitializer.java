package com.soltator.startup;

import android.content.Context;

import androidx.startup.Initializer;

import com.soltator.CoreApplication;

import java.util.Collections;
import java.util.List;

import di.ServiceLocator;
import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;

/**
 * Sets up analytics: takes the app's event tracker and, while a user is signed in, identifies that
 * user to it and sends the user's properties. Called again whenever the signed-in user changes.
 */
public final class AnalysisInitializer implements Initializer<EventTracker> {

    @Override
    public EventTracker create(Context context) {
        updateUserAnalysis(context);
        return tracker(context);
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    /**
     * Only a positive id is a signed-in user; with none, the tracker is left as it is.
     */
    public void updateUserAnalysis(Context context) {
        long userId = CoreApplication.getUserId();
        if (userId <= 0) {
            return;
        }
        EventTracker tracker = tracker(context);
        tracker.identify(userId);
        tracker.setUserProperties(CoreApplication.instance.getWineListPreferences(), context, userId);
    }

    private static EventTracker tracker(Context context) {
        return ServiceLocator.get(context, AnalyticsComponent.class).getEventTracker();
    }
}
