/*
 * Handles clicks on two settings entries, chosen by the type given at construction. Type 0 opens
 * the terms help page in the owning fragment, with the user's country appended as a query value.
 * Any other type records a share analytics event and starts the share flow from the fragment's
 * activity.
 */
package app.prefs;

import androidx.preference.Preference;

import com.soltator.settings.SettingsFragment2;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.navigation.ActivityNavigator;
import app.network3.UserSession;

public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final int type;
    public final SettingsFragment2 owner;

    public PreferenceClickHandler(SettingsFragment2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (type) {
            case 0:
                owner.showHelpPage("https://www.wineapp.example/terms?country=" + UserSession.getCountry4());
                return true;
            // Every type other than 0, including unexpected values, lands here.
            default:
                AnalyticsTracker.getInstance().track(AnalyticsEvent.SETTINGS_SHARE_APP);
                ActivityNavigator.shareApp(owner.getActivity());
                return true;
        }
    }
}
