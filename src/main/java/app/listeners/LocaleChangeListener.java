/*
 * Applies a changed "localeCode" preference to the app locale and recreates the profile activity
 * so that it reloads with the new setting; other keys are ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.SharedPreferences;

import com.soltator.activities.NewProfileActivity;

import app.locale2.LocaleProvider;

public final class LocaleChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final NewProfileActivity activity;

    public LocaleChangeListener(NewProfileActivity newProfileActivity) {
        this.activity = newProfileActivity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String string) {
        Activity activity = this.activity;
        if ("localeCode".equals(string)) {
            // A missing value falls back to "en". "pt_BR" splits into language "pt" and country
            // "BR", while "en" or a three-part value like "a_b_c" passes only its first part, with
            // no country.
            String[] parts = sharedPreferences.getString("localeCode", "en").split("_");
            if (parts.length == 2) {
                LocaleProvider.getInstance().setLocale(activity, parts[0], parts[1]);
            } else {
                LocaleProvider.getInstance().setLocale(activity, parts[0], null);
            }
            activity.recreate();
        }
    }
}
