/*
 * Settings host activity; all behaviour comes from InjectableSettingsActivity.
 */
package com.soltator.settings;

import app.prefs.InjectableSettingsActivity;

public class SettingsActivity extends InjectableSettingsActivity {
}
