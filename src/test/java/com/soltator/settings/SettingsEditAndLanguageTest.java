package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;

import com.soltator.JobTestApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// Settings, profile rows and language: a name row opens the app's one edit dialog, whose OK keeps the new name; after
// another language or dark mode is picked the screen is made again and its list shows again; dark mode makes it
// dark and its row reads Dark, with dialog buttons, dark ruby names, filled buttons' labels and wine type chips that read at night;
// the profile background's "Add background" pill reads on its fill by day and at night
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SettingsEditAndLanguageTest {

    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    private static SettingsFragment2 settings(FragmentActivity host) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment2) return (SettingsFragment2) fragment;
        }
        throw new AssertionError("no settings page");
    }

    @Test
    public void aNameRowOpensOneDialogWhoseOkKeepsTheNewName() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("pref_key_first_name", "Ann").commit();
        SettingsFragment2 settings = settings(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        settings.findPreference("pref_key_first_name").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<DialogFragment> dialogs = new ArrayList<>();
        for (Fragment fragment : settings.getParentFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) dialogs.add((DialogFragment) fragment);
        }
        assertEquals(1, dialogs.size());
        assertTrue(dialogs.get(0) instanceof SoltatorEditTextPrefsDialogFragment);
        AlertDialog dialog = (AlertDialog) dialogs.get(0).getDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Anna");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Anna", app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).getString("pref_key_first_name", null));
    }

    @Test
    public void afterALanguageOrDarkModeIsPickedTheRecreatedScreenShowsItsList() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.ENGLISH);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ListPreference language = settings(controller.get()).findPreference("localeCode");
        language.setValue("fr");
        shadowOf(Looper.getMainLooper()).idle();

        SettingsFragment2 shown = settings(controller.get());
        assertNotNull(shown.getListView());
        assertTrue(shown.getListView().isAttachedToWindow());
        assertTrue(shown.getListView().getChildCount() > 0);

        // dark mode: the screen is made again once the mode is applied (the fragment recreates it 500 ms later)
        ((ListPreference) shown.findPreference("pref_key_dark_mode")).setValue("mode night yes");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settings(controller.get()).getListView().isAttachedToWindow());
        // in night mode, with the night theme's dark background, and the row reads the pick
        assertEquals(Configuration.UI_MODE_NIGHT_YES, controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        TypedValue background = new TypedValue();
        controller.get().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertTrue(Color.luminance(background.data) < 0.1f);
        assertEquals("Dark", settings(controller.get()).findPreference("pref_key_dark_mode").getSummary());
        // at night: the Dark mode list's Cancel on the dialog's grey, ruby_bold (the likers' names) on the background,
        // and the filled buttons' label is the day's white on ruby
        settings(controller.get()).findPreference("pref_key_dark_mode").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = null;
        for (Fragment fragment : settings(controller.get()).getParentFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) dialog = (AlertDialog) ((DialogFragment) fragment).getDialog();
        }
        TypedValue floating = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackgroundFloating, floating, true);
        assertTrue(ColorUtils.calculateContrast(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor(), floating.data) >= 3);
        assertTrue(ColorUtils.calculateContrast(ContextCompat.getColor(controller.get(), soltator.web.app.R.color.ruby_bold), background.data) >= 3);
        TypedValue onPrimary = new TypedValue();
        controller.get().getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnPrimary, onPrimary, true);
        assertEquals(Color.WHITE, onPrimary.data);
        // the explore results' wine type chips stay light at night, and their labels read on them
        TextView type = LayoutInflater.from(controller.get()).inflate(soltator.web.app.R.layout.wine_type, null).findViewById(soltator.web.app.R.id.text_view_wine_type);
        GradientDrawable chip = (GradientDrawable) ContextCompat.getDrawable(controller.get(), soltator.web.app.R.drawable.toggle);
        assertTrue(ColorUtils.calculateContrast(type.getCurrentTextColor(), chip.getColor().getDefaultColor()) >= 3);
    }

    @Test
    public void leavingRightAfterPickingDarkModeClosesTheScreenQuietly() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ((ListPreference) settings(controller.get()).findPreference("pref_key_dark_mode")).setValue("mode night yes");

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void theAddBackgroundPillReadsOnItsFillByDayAndAtNight() {
        for (String qualifiers : new String[] {"notnight", "night"}) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            SettingsFragment2 settings = settings(Robolectric.buildActivity(SettingsActivity.class).setup().visible().get());
            shadowOf(Looper.getMainLooper()).idle();
            TextView pill = ((ProfileBackgroundPreference) settings.findPreference("preference_profile_background")).actionView;
            assertEquals("Add background", pill.getText().toString());
            int fill = ((GradientDrawable) pill.getBackground()).getColor().getDefaultColor();
            assertTrue(qualifiers, ColorUtils.calculateContrast(pill.getCurrentTextColor(), fill) >= 3);
        }
    }
}
