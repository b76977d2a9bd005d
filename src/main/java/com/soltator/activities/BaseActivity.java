package com.soltator.activities;

import app.listeners.InjectableActivity;

/**
 * Common base for plain activities, adding only what InjectableActivity provides.
 */
public class BaseActivity extends InjectableActivity {

    /**
     * Called after a list row has started the review screen for a vintage; a screen that must
     * react to it overrides this.
     */
    public void onReviewActivityStarted() {
    }

    /**
     * Asks the screen to bring what it shows up to date; called when it opens another screen over
     * itself and when it pauses. A screen with contents to reload overrides this (the taste profile
     * search runs its search again).
     */
    public void refresh2() {
    }
}
