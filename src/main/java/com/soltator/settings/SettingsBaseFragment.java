/*
 * Base for settings fragments; adds nothing to InjectableSettingsFragment.
 */
package com.soltator.settings;

import app.prefs.InjectableSettingsFragment;

public class SettingsBaseFragment extends InjectableSettingsFragment {
}
