package com.soltator.activities;

import app.listeners.InjectableActivity;

/**
 * Empty screen class; all behaviour comes from InjectableActivity.
 */
public class AboutActivity extends BaseActivity {
}
