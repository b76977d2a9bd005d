/*
 * Tests the rating reminder settings. RateReminderSettingsFragment shows one check box per
 * ReminderInterval, keyed by the interval's prefKey, and a pick is stored by ordinal under
 * pref_key_rating_reminder in the wine_list preferences. Two tests host the fragment in a bare
 * activity and check the starting check marks, a new pick, and a tap on the box already checked.
 * One opens it from SettingsActivity and checks the row's summary and the title after a pick. The
 * last fires RatingReminderAlarmReceiver for a stored scanned wine with a correction and waits for
 * one notification.
 */
package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.prefs.ReminderInterval;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// Settings, rating reminder: the user picks one delay for the reminder to rate a scanned wine; the choice is kept
// for the reminder alarm and the screen closes; from Settings the options are drawn over the settings list and the
// pick shows on its row under the settings title
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class RateReminderSettingsTest {

    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A new fragment goes into the host's content view with commitNow, and the looper is idled, so
     * the preference screen is built when it is returned.
     */
    private static PreferenceScreen shown(AppCompatActivity host) {
        RateReminderSettingsFragment screen = new RateReminderSettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getPreferenceScreen();
    }

    @Test
    public void theSavedDelayStartsCheckedAndPickingAnotherKeepsItAloneAndCloses() {
        // SIX_HOURS is stored by ordinal before the fragment is created, so it must be the only
        // box checked.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putInt("pref_key_rating_reminder", ReminderInterval.SIX_HOURS.ordinal()).commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceScreen options = shown(host);

        assertEquals(ReminderInterval.values().length, options.getPreferenceCount());
        for (ReminderInterval interval : ReminderInterval.values()) {
            assertEquals(interval == ReminderInterval.SIX_HOURS, ((CheckBoxPreference) options.findPreference(interval.prefKey)).isChecked());
        }

        // performClick on the preference runs the same handling as a tap on its row.
        options.findPreference(ReminderInterval.ONE_HOUR.prefKey).performClick();

        // The new pick is stored by ordinal and SIX_HOURS is unchecked, so one box stays checked;
        // the host then finishes with RESULT_OK.
        assertEquals(ReminderInterval.ONE_HOUR.ordinal(), app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).getInt("pref_key_rating_reminder", -1));
        assertFalse(((CheckBoxPreference) options.findPreference(ReminderInterval.SIX_HOURS.prefKey)).isChecked());
        assertTrue(((CheckBoxPreference) options.findPreference(ReminderInterval.ONE_HOUR.prefKey)).isChecked());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());
    }

    @Test
    public void tappingTheCheckedDelayAgainLeavesItChosen() {
        // Nothing is stored in this test, yet TWENTYFOUR_HOURS must show as checked.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceScreen options = shown(host);
        CheckBoxPreference dayLater = options.findPreference(ReminderInterval.TWENTYFOUR_HOURS.prefKey);
        assertTrue(dayLater.isChecked());

        // A tap on the checked box must not uncheck it; the host stays open and nothing is
        // written, so the stored value reads as the -1 default.
        dayLater.performClick();

        assertTrue(dayLater.isChecked());
        assertFalse(host.isFinishing());
        assertEquals(-1, app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).getInt("pref_key_rating_reminder", -1));
    }

    @Test
    public void fromSettingsTheOptionsAreDrawnAndAPickShowsOnItsRowUnderTheSettingsTitle() {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // SettingsFragment2 is the first fragment of SettingsActivity; its rating reminder row
        // opens the fragment tagged with that row's key.
        SettingsFragment2 settings = (SettingsFragment2) host.getSupportFragmentManager().getFragments().get(0);
        settings.findPreference("pref_key_rating_reminder_screen").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((RateReminderSettingsFragment) host.getSupportFragmentManager().findFragmentByTag("pref_key_rating_reminder_screen")).getListView();
        // A background on sub_fragment keeps the settings list from showing through the options
        // drawn over it.
        assertTrue(host.findViewById(R.id.sub_fragment).getBackground() != null);
        // Each interval must have a laid-out row of positive height.
        assertEquals(ReminderInterval.values().length, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(rows.getChildAt(i).getHeight() > 0);
        }

        // Rows are in ordinal order, so the row index of TWO_HOURS is its ordinal.
        rows.getChildAt(ReminderInterval.TWO_HOURS.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ReminderInterval.TWO_HOURS.ordinal(), app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).getInt("pref_key_rating_reminder", -1));
        // After the pick the settings row shows the chosen delay as its summary, the title returns
        // to Settings, and the sub_fragment container is gone.
        assertEquals(app.getString(R.string.after_2_hours), settings.findPreference("pref_key_rating_reminder_screen").getSummary());
        assertEquals(app.getString(R.string.settings), host.getTitle().toString());
        assertEquals(View.GONE, host.findViewById(R.id.sub_fragment).getVisibility());
    }

    @Test
    public void theReminderForACorrectedWineWhoseVintageIsNotStoredIsShown() throws Exception {
        JobTestApp.imageLoader();
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(1L);
        // Local id 1, server id 300 and vintage 45; no vintage 45 is inserted, so none is stored
        // for this wine.
        scanned.setId(300L);
        scanned.setVintage_id(45L);
        scanned.setUser_id(7);
        scanned.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao2().insert(scanned);
        // A Corrections row whose first value, 1L, matches the wine's local id, with a name and a
        // year.
        DatabaseHelper.getDaoSession().getCorrectionsDao().insert(new Corrections(1L, "Tignanello", null, null, null, "2015", null));

        // The receiver is called directly, with no alarm scheduled, for local user vintage 1.
        new RatingReminderAlarmReceiver().onReceive(app, new Intent().putExtra("LOCAL_USER_VINTAGE_ID", 1L));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification is posted asynchronously, so this polls up to 300 times, 10 ms apart;
        // exactly one must appear.
        for (int i = 0; i < 300 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, shadowOf(notifications).size());
    }
}
