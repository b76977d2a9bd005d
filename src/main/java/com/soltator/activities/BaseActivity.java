package com.soltator.activities;

import app.listeners.InjectableActivity;

/**
 * Common base for plain activities, adding only what InjectableActivity provides.
 */
public class BaseActivity extends InjectableActivity {
}
