package com.soltator.activities;

/**
 * Base of the engagement card popups: holds the card's engagementId, runs the popup's own
 * injection, and reports a dismissal by back press.
 */
public abstract class PopupBaseActivity extends BaseActivity {
    public int engagementId;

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
