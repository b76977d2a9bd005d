/*
 * Main settings screen built on the base fragment. It shows the social-network section when the
 * profile_modified flag allows, labels each account entry as connected or not from stored values,
 * and reveals debug tools for staff roles. A SocialAccountPreferenceListener is registered on the
 * fragment's shared preferences in onCreatePreferences and removed in onDestroy, so those two
 * calls must stay paired.
 */
package com.soltator.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;

import app.prefs.SocialAccountPreferenceListener;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.UserRole;

import java.util.Set;

import soltator.web.app.R;

public class SettingsFragment extends SettingsBaseFragment {
    public SocialAccountPreferenceListener preferenceChangeListener;

    static final public int DEFAULT_CODE = 0;
    
    public SettingsFragment() {
        // Created once per fragment instance with a reference back to it, so the same object can
        // be unregistered later.
        this.preferenceChangeListener = new SocialAccountPreferenceListener(this);
    }
    
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
         
        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        // The flag defaults to true, so a missing value still shows and refreshes the social
        // entries.
        if (prefs.getBoolean("profile_modified", true)) {
            showPreference("pref_key_social_networks");
            
            updateFacebookPreference();
            updateTwitterPreference();
            updateGooglePlusPreference();
        }

        // Set listener for updates.
        prefs.registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);

        Preference debugPreference = findPreference("pref_key_debug_tools");
        if (debugPreference != null) {
            SharedPreferences wineListPreferences = CoreApplication.instance.getWineListPreferences();
            Set<String> userRoles = wineListPreferences.getStringSet("prefs_user_roles", null);

            // Any one of the ADMIN, EMPLOYEE or CUSTOMER_SUPPORT roles in the wine-list
            // preferences makes debug tools visible. A missing role set shows nothing, and this
            // code never hides the entry.
            boolean showDebugPreferences = userRoles != null && (userRoles.contains(UserRole.Role.ADMIN.name()) || userRoles.contains(UserRole.Role.EMPLOYEE.name()) || userRoles.contains(UserRole.Role.CUSTOMER_SUPPORT.name()));
            if (showDebugPreferences) {
                debugPreference.setVisible(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);
        super.onDestroy();
    }

    public final void updateFacebookPreference() {
        Preference facebookPref = findPreference("facebook_user_id");
        // The connection id is read from the fragment's preferences, while the display names come
        // from the wine-list preferences.
        if (!TextUtils.isEmpty(getPreferenceManager().getSharedPreferences().getString("facebook_user_id", null))) {
            facebookPref.setTitle(R.string.connected_to);
            String name = CoreApplication.instance.getWineListPreferences().getString("facebook_user_name", "");
            String lastName = CoreApplication.instance.getWineListPreferences().getString("facebook_user_lastname", "");
            // Missing first and last names both default to empty, leaving a single space as the
            // summary.
            facebookPref.setSummary(name + " " + lastName);

            String username = CoreApplication.instance.getWineListPreferences().getString("user_name", "");
            // Accounts whose user name ends with the fixed domain here get a disabled entry, so
            // they cannot open the disconnect dialog.
            if (!TextUtils.isEmpty(username) && username.endsWith("@company.example")) {
                facebookPref.setEnabled(false);
            } else {
                facebookPref.setEnabled(true);
            }
        } else {
            facebookPref.setSummary("");
            facebookPref.setTitle(R.string.connect_to_facebook);
        }
    }

    public final void updateGooglePlusPreference() {
        Preference googlePlusPref = findPreference("googleplus_user_id");
        if (!TextUtils.isEmpty(getPreferenceManager().getSharedPreferences().getString("googleplus_user_id", null))) {
            googlePlusPref.setTitle(R.string.connected_to);
            // The summary may be null when no user name is stored, which leaves it blank.
            googlePlusPref.setSummary(CoreApplication.instance.getWineListPreferences().getString("googleplus_user_username", null));
        } else {
            googlePlusPref.setSummary("");
            googlePlusPref.setTitle(R.string.connect_to_google);
        }
    }

    public final void updateTwitterPreference() {
        Preference twitterPref = findPreference("twitter_user_name");
        // For this network, the stored user name serves as both the connection marker and the
        // summary text.
        String twitterUserName = getPreferenceManager().getSharedPreferences().getString("twitter_user_name", null);
        if (!TextUtils.isEmpty(twitterUserName)) {
            twitterPref.setTitle(R.string.connected_to);
            twitterPref.setSummary(twitterUserName);
        } else {
            twitterPref.setSummary("");
            twitterPref.setTitle(R.string.connect_to_twitter);
        }
    }
}
