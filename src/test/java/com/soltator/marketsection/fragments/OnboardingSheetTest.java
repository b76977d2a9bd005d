package com.soltator.marketsection.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.soltator.JobTestApp;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The market's onboarding sheet, on a main screen that is no BaseActivity: each page's button goes on to the next
// page, and the last one opens the taste questionnaire
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class OnboardingSheetTest {

    @Test
    public void theSheetsButtonsLeadToTheQuestionnaire() {
        JobTestApp.firebase(RuntimeEnvironment.getApplication());
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        FrameLayout container = new FrameLayout(main);
        container.setId(soltator.web.app.R.id.onboarding_messages_fragment_container_view);
        main.setContentView(container);
        OnboardingMessagesFragment sheet = new OnboardingMessagesFragment();
        main.getSupportFragmentManager().beginTransaction().add(container.getId(), sheet).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = null;
        for (int page = 0; page < sheet.adapter.getItemCount() && opened == null; page++) {
            assertEquals(page, sheet.pager.getCurrentItem());
            Fragment shown = sheet.getChildFragmentManager().findFragmentByTag("f" + page);
            shown.getView().findViewById(soltator.web.app.R.id.button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(main).getNextStartedActivity();
        }

        assertNotNull(opened);
        assertEquals(TasteProfileQuestionnaireActivity.class.getName(), opened.getComponent().getClassName());
    }
}
