/*
 * Uses VintageDetailsBaseActivity unchanged except that its main-thread handler for
 * UserVintagesUpdatedEvent is overridden with an empty body.
 */
package com.soltator.activities;

import org.greenrobot.eventbus.ThreadMode;

import app.listeners.VintageDetailsBaseActivity;

import app.events.UserVintagesUpdatedEvent;

import org.greenrobot.eventbus.Subscribe;

public class VintageDetailsActivity extends VintageDetailsBaseActivity {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVintagesUpdatedEvent event) {
        // Ignores the event.
    }
}
