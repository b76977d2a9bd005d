package com.soltator.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.soltator.CoreApplication;

import app.analytics.AnalyticsTracker;

/**
 * Base of the engagement card popups: holds the card's engagementId, the tracker and the app
 * preferences, runs the popup's own injection, and reports a dismissal by back press.
 */
public abstract class PopupBaseActivity extends BaseActivity {
    public int engagementId;
    public AnalyticsTracker analytics = AnalyticsTracker.getInstance();
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = CoreApplication.instance.getWineListPreferences();
        super.onCreate(savedInstanceState);
    }

    // Popups are injected through their own component entry (inject) instead of the plain one.
    @Override
    public void injectIfNeeded() {
        inject();
    }

    public abstract void inject();

    /**
     * Called when the user leaves the popup without acting on it.
     */
    public abstract void onEngagementDismissed();

    @Override
    public void onBackPressed() {
        onEngagementDismissed();
        super.onBackPressed();
    }
}
