package com.soltator.activities;

import com.soltator.retrofit.SoltatorGoRestInterface;

import app.listeners.InjectableMagicLinkActivity;
import app.util2.SettingsStore;

/**
 * The magic link sign-in screen. Its state and the saving of the signed-in profile live in its
 * bases; the activity component fills the fields below.
 */
public class MagicLinkActivity extends InjectableMagicLinkActivity {

    public SoltatorGoRestInterface repository;
    public SettingsStore magicLinkAnalysis;
}
