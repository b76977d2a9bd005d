package com.soltator.activities;

import app.listeners.MainActivityBase;

import com.soltator.retrofit.SoltatorGoRestInterface;

import javax.inject.Inject;

/**
 * The app's main screen: the tab host of MainTabActivity, with the injection that
 * MainActivityBase runs. Started by name ("com.soltator.activities.MainActivity") from checkout,
 * wine club and notification flows.
 */
public class MainActivity extends MainActivityBase {

    // Result of a screen started from here that asks for the wine scanner (My wines' empty state).
    public static final int RESULT_SHOW_SCANNER = 2;

    // Both are filled by the activity component: mainRepository from the same provider as
    // repository, homeRepository from its own.
    @Inject
    public SoltatorGoRestInterface mainRepository;

    @Inject
    public SoltatorGoRestInterface homeRepository;
}
