/*
 * Watches shared preferences for changes to the stored Facebook, Twitter and Google+ account keys.
 * For each, it asks the settings fragment to refresh the matching preference; changes to any other
 * key are ignored.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.util.Log;

import com.soltator.settings.SettingsFragment;

public final class SocialAccountPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsFragment settingsFragment;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        SettingsFragment settingsFragment = this.settingsFragment;
        int resultCode = SettingsFragment.DEFAULT_CODE;
        try {
            if ("facebook_user_id".equals(key)) {
                settingsFragment.updateFacebookPreference();
            } else if ("twitter_user_name".equals(key)) {
                settingsFragment.updateTwitterPreference();
            } else if ("googleplus_user_id".equals(key)) {
                settingsFragment.updateGooglePlusPreference();
            }
        } catch (NullPointerException e) {
            Log.e("SettingsFragment", "Exception: " + e);
        }
    }

    public SocialAccountPreferenceListener(SettingsFragment fragment) {
        settingsFragment = fragment;
    }
}
