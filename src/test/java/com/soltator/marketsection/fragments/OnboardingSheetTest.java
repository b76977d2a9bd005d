/*
 * Hosts the onboarding sheet fragment in a plain AppCompatActivity and follows it through its
 * pager into the taste questionnaire. sheetOnAMainScreen builds that host with a container
 * carrying the onboarding container id, adds the sheet, and keeps the host in a field so the tests
 * can read the activities it started. The first test clicks each page's button in turn until the
 * host starts an activity. The second jumps to the last page, builds the questionnaire from the
 * intent that page's button starts, and checks its layout and type buttons in night mode.
 */
package com.soltator.marketsection.fragments;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.soltator.JobTestApp;
import com.soltator.marketsection.R;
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

    /**
     * Kept so both tests can read, through its shadow, the intents the sheet started.
     */
    private AppCompatActivity main;

    private OnboardingMessagesFragment sheetOnAMainScreen() {
        JobTestApp.firebase(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        FrameLayout container = new FrameLayout(main);
        // The container takes the app module's onboarding container id, so the sheet sits under
        // the id a main screen would give it.
        container.setId(soltator.web.app.R.id.onboarding_messages_fragment_container_view);
        main.setContentView(container);
        OnboardingMessagesFragment sheet = new OnboardingMessagesFragment();
        // commitNow adds the sheet at once, so its view, pager and adapter exist when this method
        // returns; a plain commit would only run on a later looper pass.
        main.getSupportFragmentManager().beginTransaction().add(container.getId(), sheet).commitNow();
        return sheet;
    }

    @Test
    public void theSheetsButtonsLeadToTheQuestionnaire() {
        OnboardingMessagesFragment sheet = sheetOnAMainScreen();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = null;
        // Stops at the first page whose button starts an activity, or when the pages run out.
        // opened stays null until then, so assertNotNull below fails if no button ever starts one.
        for (int page = 0; page < sheet.adapter.getItemCount() && opened == null; page++) {
            // Each earlier click must have moved the pager on by exactly one page, so the current
            // item equals the loop index.
            assertEquals(page, sheet.pager.getCurrentItem());
            // The lookup relies on the tag a FragmentStateAdapter gives a page with default item
            // ids: "f" plus the position, e.g. "f2" for the third page.
            Fragment shown = sheet.getChildFragmentManager().findFragmentByTag("f" + page);
            shown.getView().findViewById(soltator.web.app.R.id.button).performClick();
            // Runs what the click posted, a page change or an activity start, before the next
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity also takes the intent off the shadow's queue, so each start
            // is seen once.
            opened = shadowOf(main).getNextStartedActivity();
        }

        assertNotNull(opened);
        assertEquals(TasteProfileQuestionnaireActivity.class.getName(), opened.getComponent().getClassName());
    }

    // The questionnaire at night, opened by the sheet's last button: one bar, its own with Close, at the top; the type
    // buttons' text reads on their light fill; Other types, staying in place, switches red, white and sparkling for the
    // others and back; a type picked goes on to the next page, Close closes
    @Test
    @Config(qualifiers = "night")
    public void theQuestionnaireHasOneBarWithCloseAndItsTypesRead() {
        OnboardingMessagesFragment sheet = sheetOnAMainScreen();
        // Jumps straight to the last page with no smooth scroll, so the pager is there at once.
        sheet.pager.setCurrentItem(sheet.adapter.getItemCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(sheet.getChildFragmentManager().findFragmentByTag("f" + sheet.pager.getCurrentItem()).getView().findViewById(soltator.web.app.R.id.button));
        // The questionnaire is built from the intent the sheet actually started, so it gets
        // whatever extras the sheet sent.
        TasteProfileQuestionnaireActivity quiz = Robolectric.buildActivity(TasteProfileQuestionnaireActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();

        // No support action bar may be set, so the only bar at the top is the layout's own row
        // with Close.
        assertNull(quiz.getSupportActionBar());
        int[] close = new int[2], pages = new int[2];
        quiz.findViewById(R.id.iv_close).getLocationInWindow(close);
        quiz.findViewById(R.id.fragment_container).getLocationInWindow(pages);
        // Close must lie above the page container in window coordinates; index 1 is y.
        assertTrue(close[1] < pages[1]);
        for (int id : new int[] {R.id.dessert, R.id.fortified, R.id.red, R.id.rose, R.id.sparkling, R.id.white}) {
            TextView type = quiz.findViewById(id);
            // Each type button's background must be a GradientDrawable; its fill is the default
            // color of its color state list.
            int fill = ((GradientDrawable) type.getBackground()).getColor().getDefaultColor();
            // The text must reach a contrast ratio of at least 3 against that fill in night mode.
            assertTrue(ColorUtils.calculateContrast(type.getCurrentTextColor(), fill) >= 3);
        }
        // The y of Other types is taken before and after the switch; equal values mean the toggle
        // did not move when the set of type buttons changed.
        int[] box = new int[2], boxChecked = new int[2];
        quiz.findViewById(R.id.other_types).getLocationInWindow(box);
        tap(quiz.findViewById(R.id.other_types));
        // One tap shows rosé and hides red; the second tap below brings red back and hides
        // dessert.
        assertTrue(quiz.findViewById(R.id.rose).isShown() && !quiz.findViewById(R.id.red).isShown());
        quiz.findViewById(R.id.other_types).getLocationInWindow(boxChecked);
        assertEquals(box[1], boxChecked[1]);
        tap(quiz.findViewById(R.id.other_types));
        assertTrue(!quiz.findViewById(R.id.dessert).isShown() && quiz.findViewById(R.id.red).isShown());
        tap(quiz.findViewById(R.id.red));
        // Picking red moves the questionnaire on to page index 1.
        assertEquals(1, quiz.currentPage);
        tap(quiz.findViewById(R.id.iv_close));
        assertTrue(quiz.isFinishing());
    }
}
