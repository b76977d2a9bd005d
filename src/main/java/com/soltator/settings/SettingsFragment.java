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
        this.preferenceChangeListener = new SocialAccountPreferenceListener(this);
    }
    
    @Override
    public final void R(Bundle savedInstanceState, String rootKey) {
        super.R(savedInstanceState, rootKey);
         
        SharedPreferences prefs = b.b();
        // A missing flag counts as modified, so the social rows are refreshed on first launch.
        if (prefs.getBoolean("profile_modified", true)) {
            X("pref_key_social_networks");
            
            updateFacebookPreference();
            updateTwitterPreference();
            updateGooglePlusPreference();
        }

        // Set listener for updates.
        prefs.registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);

        // The debug entry only becomes visible for admin, employee or support roles; missing roles
        // leave it as declared in XML.
        Preference debugPreference = E("pref_key_debug_tools");
        if (debugPreference != null) {
            SharedPreferences wineListPreferences = CoreApplication.instance.getWineListPreferences();
            Set<String> userRoles = wineListPreferences.getStringSet("prefs_user_roles", null);

            boolean showDebugPreferences = userRoles != null && (userRoles.contains(UserRole.Role.ADMIN.name()) || userRoles.contains(UserRole.Role.EMPLOYEE.name()) || userRoles.contains(UserRole.Role.CUSTOMER_SUPPORT.name()));
            if (showDebugPreferences) {
                debugPreference.K(true);
            }
        }
    }

    /**
     * Shows the connected name when a user id is stored, otherwise a connect prompt.
     */
    public final void updateFacebookPreference() {
        Preference facebookPref = E("facebook_user_id");
        if (!TextUtils.isEmpty(b.b().getString("facebook_user_id", null))) {
            facebookPref.I(R.string.connected_to);
            String name = CoreApplication.instance.getWineListPreferences().getString("facebook_user_name", "");
            String lastName = CoreApplication.instance.getWineListPreferences().getString("facebook_user_lastname", "");
            facebookPref.H(name + " " + lastName);

            String username = CoreApplication.instance.getWineListPreferences().getString("user_name", "");
            // Accounts whose user name ends with the company domain get the Facebook row disabled
            // while connected.
            if (!TextUtils.isEmpty(username) && username.endsWith("@company.example")) {
                facebookPref.E(false);
            } else {
                facebookPref.E(true);
            }
        } else {
            facebookPref.H("");
            facebookPref.I(R.string.connect_to_facebook);
        }
    }

    public final void updateGooglePlusPreference() {
        Preference googlePlusPref = E("googleplus_user_id");
        if (!TextUtils.isEmpty(b.b().getString("googleplus_user_id", null))) {
            googlePlusPref.I(R.string.connected_to);
            // The summary may be null if no username was stored.
            googlePlusPref.H(CoreApplication.instance.getWineListPreferences().getString("googleplus_user_username", null));
        } else {
            googlePlusPref.H("");
            googlePlusPref.I(R.string.connect_to_google);
        }
    }

    public final void updateTwitterPreference() {
        Preference twitterPref = E("twitter_user_name");
        String twitterUserName = b.b().getString("twitter_user_name", null);
        if (!TextUtils.isEmpty(twitterUserName)) {
            twitterPref.I(R.string.connected_to);
            twitterPref.H(twitterUserName);
        } else {
            twitterPref.H("");
            twitterPref.I(R.string.connect_to_twitter);
        }
    }
}
