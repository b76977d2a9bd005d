/*
 * Screen of mutually exclusive reminder-interval checkboxes, one per ReminderInterval constant,
 * built in code after the XML resource is added. The saved choice is stored as the constant's
 * ordinal under pref_key_rating_reminder in the wine_list preferences. A shared click listener
 * keeps one box checked, stores the tapped interval, and sends analytics events comparing the old
 * and new choice. It then returns RESULT_OK and leaves the screen.
 */
package com.soltator.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.prefs.ReminderInterval;

import soltator.web.app.R;

public class RateReminderSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle bundle, String rootKey) {
        PreferenceManager preferenceManager = getPreferenceManager();
        // The file name must be set before preferenceManager.getSharedPreferences() is called, so that the
        // SharedPreferences returned come from "wine_list".
        preferenceManager.setSharedPreferencesName("wine_list");
        SharedPreferences sharedPreferences = preferenceManager.getSharedPreferences();

        addPreferencesFromResource(R.xml.preferences_rate_reminder);

        // A missing value falls back to TWENTYFOUR_HOURS; a stored ordinal outside values() would
        // throw on the next line.
        int savedReminderInterval = getPreferenceManager().getSharedPreferences().getInt("pref_key_rating_reminder", ReminderInterval.TWENTYFOUR_HOURS.ordinal());
        ReminderInterval oldReminderInterval = ReminderInterval.values()[savedReminderInterval];

        Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {
            @Override
            public final boolean onPreferenceClick(Preference preference) {
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
                Boolean isChecked = checkBoxPreference.isChecked();
                // Unchecked here means the tap cleared the current choice. Checking it again keeps
                // the screen from ending with no option selected.
                if (!isChecked) {
                    checkBoxPreference.setChecked(true);
                } else {
                    ReminderInterval resultReminderInterval = ReminderInterval.TWENTYFOUR_HOURS;

                    // Screen index i maps to values()[i], and every screen entry is cast to
                    // CheckBoxPreference. The screen must therefore hold only the interval boxes,
                    // added in enum order by the loop below. For example, tapping the third box
                    // saves ordinal 2 and unchecks the others.
                    int preferenceCount = getPreferenceScreen().getPreferenceCount();
                    for (int preferenceIndex = 0; preferenceIndex < preferenceCount; preferenceIndex++) {
                        CheckBoxPreference p = (CheckBoxPreference) getPreferenceScreen().getPreference(preferenceIndex);
                        if (p == preference) {
                            resultReminderInterval = ReminderInterval.values()[preferenceIndex];
                        } else {
                            p.setChecked(false);
                        }
                    }

                    sharedPreferences.edit().putInt("pref_key_rating_reminder", resultReminderInterval.ordinal()).apply();
                    AnalyticsTracker
                            .getInstance()
                            .track(AnalyticsEvent.APP_UPDATED_REMINDER_SETUP,
                                    "App Version Upgraded", "2022.42.0",
                                    "Time Setting Chosen", resultReminderInterval.delayMillis);

                    // This extra event is sent only when NEVER is chosen, in addition to the setup
                    // event above.
                    if (ReminderInterval.NEVER.equals(resultReminderInterval)) {
                        AnalyticsTracker
                                .getInstance()
                                .track(AnalyticsEvent.APP_UPDATED_REMINDER_NOTIFICATION_DISABLED,
                                        "App Version Upgraded", "2022.42.0",
                                        "Time Setting Chosen", resultReminderInterval.delayMillis);
                    }

                    // oldReminderInterval is captured when the screen is created, so it is the
                    // value saved before this visit.
                    AnalyticsTracker.getInstance()
                            .track(AnalyticsEvent.SETTINGS_RATING_REMINDER_CHANGED,
                                    "Previous option", oldReminderInterval.delayMillis,
                                    "Chosen option", resultReminderInterval.delayMillis);

                    // The result is set before navigating back so the calling activity receives
                    // RESULT_OK.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().onBackPressed();
                }

                return true;
            }
        };

        for (ReminderInterval reminderInterval : ReminderInterval.values()) {
            CheckBoxPreference reminderPref = new CheckBoxPreference(getContext(), null);
            reminderPref.setTitle(reminderInterval.titleRes);
            // descriptionRes is nullable, and intervals without it get no summary.
            if (reminderInterval.descriptionRes != null) {
                reminderPref.setSummary(reminderPref.getContext().getString(reminderInterval.descriptionRes));
            }
            reminderPref.setKey(reminderInterval.prefKey);

            reminderPref.setWidgetLayoutResource(R.layout.my_preference_widget_privacy_checkbox);
            reminderPref.setLayoutResource(R.layout.my_custom_preference_material);

            getPreferenceScreen().addPreference(reminderPref);
            // The listener is attached before setChecked, but setChecked does not call click
            // listeners, so restoring the saved state triggers no save or analytics.
            reminderPref.setOnPreferenceClickListener(preferenceClickListener);
            reminderPref.setChecked(reminderInterval == oldReminderInterval);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Removes the list dividers between the checkbox rows.
        setDivider(null);
    }
}
