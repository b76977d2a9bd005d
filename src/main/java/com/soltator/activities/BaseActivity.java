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
}
