/*
 * Contract for code that configures a given SettingsBaseFragment.
 */
package app.prefs;

import com.soltator.settings.SettingsBaseFragment;

public interface SettingsFragmentConsumer {
    void configureFragment(SettingsBaseFragment fragment);
}
