/*
 * Profile screen that receives EventBus events on the main thread. Refresh events are received and
 * ignored, while style-list and profile-update events are passed on to the base class.
 */
package com.soltator.fragments;

import app.events.ProfileRefreshEvent;
import app.events.ProfileUpdateEvent;
import app.events.WineStyleList;
import app.profile.ProfileFragmentHiltBase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes on the main thread; the style list and profile updates go to the profile's own handlers.
 */
public class ProfileFragment extends ProfileFragmentHiltBase {
    /**
     * Receives ProfileRefreshEvent and does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileRefreshEvent profileRefreshEvent) {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineStyleList wineStyleList) {
        super.onEventMainThread(wineStyleList);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdateEvent profileUpdateEvent) {
        super.onEventMainThread(profileUpdateEvent);
    }
}
