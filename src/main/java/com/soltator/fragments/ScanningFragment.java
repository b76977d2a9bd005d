/*
 * Inherits all behaviour from ScanningBaseFragment and adds a main-thread CartUpdateEvent
 * subscriber that does nothing.
 */
package com.soltator.fragments;

import app.profile.ScanningBaseFragment;

import app.events.CartUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanningFragment extends ScanningBaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent event) {
    }
}
