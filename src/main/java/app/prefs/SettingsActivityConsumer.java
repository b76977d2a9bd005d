/*
 * Contract for code that configures a given SettingsActivity.
 */
package app.prefs;

import com.soltator.settings.SettingsActivity;

public interface SettingsActivityConsumer {
    void configureActivity(SettingsActivity activity);
}
