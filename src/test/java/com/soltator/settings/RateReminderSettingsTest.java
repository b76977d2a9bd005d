package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceScreen;

import app.prefs.ReminderInterval;
import com.soltator.JobTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Settings, rating reminder: the user picks one delay for the reminder to rate a scanned wine; the choice is kept
// for the reminder alarm and the screen closes
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class RateReminderSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static PreferenceScreen shown(AppCompatActivity host) {
        RateReminderSettingsFragment screen = new RateReminderSettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getPreferenceScreen();
    }

    @Test
    public void theSavedDelayStartsCheckedAndPickingAnotherKeepsItAloneAndCloses() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putInt("pref_key_rating_reminder", ReminderInterval.SIX_HOURS.ordinal()).commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceScreen options = shown(host);

        assertEquals(ReminderInterval.values().length, options.getPreferenceCount());
        for (ReminderInterval interval : ReminderInterval.values()) {
            assertEquals(interval == ReminderInterval.SIX_HOURS, ((CheckBoxPreference) options.findPreference(interval.prefKey)).isChecked());
        }

        options.findPreference(ReminderInterval.ONE_HOUR.prefKey).performClick();

        assertEquals(ReminderInterval.ONE_HOUR.ordinal(), app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).getInt("pref_key_rating_reminder", -1));
        assertFalse(((CheckBoxPreference) options.findPreference(ReminderInterval.SIX_HOURS.prefKey)).isChecked());
        assertTrue(((CheckBoxPreference) options.findPreference(ReminderInterval.ONE_HOUR.prefKey)).isChecked());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());
    }

    @Test
    public void tappingTheCheckedDelayAgainLeavesItChosen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceScreen options = shown(host);
        CheckBoxPreference dayLater = options.findPreference(ReminderInterval.TWENTYFOUR_HOURS.prefKey);
        assertTrue(dayLater.isChecked());

        dayLater.performClick();

        assertTrue(dayLater.isChecked());
        assertFalse(host.isFinishing());
        assertEquals(-1, app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).getInt("pref_key_rating_reminder", -1));
    }
}
