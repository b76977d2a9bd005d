package com.soltator.activities;

import app.listeners.InjectableActivity2;

/**
 * Common base for fragment activities, adding only what InjectableActivity2 provides.
 */
public abstract class BaseFragmentActivity extends InjectableActivity2 {
}
