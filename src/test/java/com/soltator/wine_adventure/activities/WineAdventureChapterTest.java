/*
 * Drives the UI from the adventure library to one chapter screen with a long text and two
 * challenges, building each Robolectric activity from the intent the previous screen started. The
 * adventure reaches the screens through the AdventureManager singleton, which is filled before
 * they are built and cleared after each test. Layout checks compare window positions and the
 * contrast of text on its fill. The toolbar buttons are then tapped from the chapter back out to
 * the adventure, each finishing its own screen.
 */
package com.soltator.wine_adventure.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import adventure2.AdventureManager;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.activities.WineAdventureLibraryActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// An adventure opened from its library row (which shows its card), and a chapter from its card in the adventure:
// Close stands at the top above a long chapter, the adventure's back at the top of the adventure, and each tap closes its screen;
// the chapter fills with the blue glass_bright, and its pending challenges, each on its own row beside its icon, and the call to
// master the chapter read at 3:1 or better on what lies behind them
@RunWith(StartTest.ProvidersFirstRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class WineAdventureChapterTest {

    @After
    public void dropManager() {
        // Clearing the singleton keeps the injected adventure from leaking into later tests.
        AdventureManager.instance = null;
    }

    @Test
    public void closeAndBackStandOnTopOfALongChapterAndItsAdventureAndCloseThem() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        Chapter chapter = new Chapter();
        chapter.id = 61;
        Challenge quiz = new Challenge();
        quiz.description = "Answer three questions about Rioja";
        Challenge rate = new Challenge();
        rate.id = 1;
        rate.description = "Rate a Tempranillo";
        chapter.challenges = Arrays.asList(quiz, rate);
        // Twenty paragraphs joined by blank lines make the chapter taller than the 820dp screen
        // set in the config, so the list must scroll to reach the challenges.
        chapter.content = String.join("\n\n", Collections.nCopies(20, "Tempranillo grows on the clay and limestone slopes along the Ebro."));
        UserAdventure spain = new UserAdventure();
        spain.adventure = new Adventure();
        spain.adventure.id = 6;
        spain.adventure.chapters = Collections.singletonList(chapter);
        spain.progress = new Progress();
        spain.progress.status = Progress.ProgressStatus.STARTED;
        // Cleared before use as well, so getInstance builds a fresh manager holding only this
        // adventure.
        AdventureManager.instance = null;
        AdventureManager.getInstance().updateAdventure(spain);
        // setup and visible attach the activity to a window, so its views are laid out and have
        // real sizes.
        WineAdventureLibraryActivity library = Robolectric.buildActivity(WineAdventureLibraryActivity.class).setup().visible().get();
        View row = ((RecyclerView) library.findViewById(com.soltator.wine_adventure.R.id.adventures_recycler_view)).getChildAt(0);
        // A positive image height shows that the library row renders the adventure's card rather
        // than an empty cell.
        assertTrue(row.findViewById(com.soltator.wine_adventure.R.id.image).getHeight() > 0);
        tap(row);
        // Robolectric does not launch started activities, so the adventure screen is built from
        // the intent that the row tap recorded.
        WineAdventureActivity adventure = Robolectric.buildActivity(WineAdventureActivity.class,
                shadowOf(library).getNextStartedActivity()).setup().visible().get();

        // Tapping the top view of the first pager fragment opens the chapter with a request for a
        // result, hence getNextStartedActivityForResult below.
        tap(((com.soltator.wine_adventure.fragments.WineAdventureChapterFragment) adventure.pagerAdapter.fragments.valueAt(0)).topView);
        WineAdventureChapterActivity screen = Robolectric.buildActivity(WineAdventureChapterActivity.class,
                shadowOf(adventure).getNextStartedActivityForResult().intent).setup().visible().get();

        RecyclerView list = screen.chapterFragment.recyclerView;
        // Scrolling to the last item and idling the main looper lets the list bind and lay out the
        // footer that holds the challenges.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup challenges = list.findViewById(com.soltator.wine_adventure.R.id.challenge_info);
        // The challenge rows share a parent with the heading and sub-heading of the mastery call,
        // so that parent is used to find both.
        View footer = (View) challenges.getParent();
        for (int i = 0; i < 2; i++) {
            TextView description = challenges.getChildAt(i).findViewById(com.soltator.wine_adventure.R.id.description);
            View icon = challenges.getChildAt(i).findViewById(com.soltator.wine_adventure.R.id.image_view);
            int[] textAt = new int[2], iconAt = new int[2];
            description.getLocationInWindow(textAt);
            icon.getLocationInWindow(iconAt);
            // The description must have width and start at or right of the icon's right edge, so
            // text and icon sit side by side instead of overlapping.
            assertTrue(description.getWidth() > 0 && textAt[0] >= iconAt[0] + icon.getWidth());
            assertReadsOnItsFill(description);
        }
        assertEquals("Master this chapter", ((TextView) footer.findViewById(com.soltator.wine_adventure.R.id.heading)).getText().toString());
        assertReadsOnItsFill(footer.findViewById(com.soltator.wine_adventure.R.id.heading));
        assertReadsOnItsFill(footer.findViewById(com.soltator.wine_adventure.R.id.sub_heading));
        // The toolbar checks run with the chapter scrolled back to its start.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        tapOnTop(screen.toolbar);
        assertTrue(screen.isFinishing());
        tapOnTop((Toolbar) adventure.findViewById(com.soltator.wine_adventure.R.id.toolbar));
        assertTrue(adventure.isFinishing());
    }

    /**
     * Walks up from the text to the nearest view whose background is a ColorDrawable and measures
     * contrast against that fill; ColorUtils.calculateContrast rejects a translucent background,
     * so the fill found must be opaque.
     */
    private static void assertReadsOnItsFill(TextView text) {
        View behind = text;
        while (!(behind.getBackground() instanceof ColorDrawable)) behind = (View) behind.getParent();
        assertTrue(ColorUtils.calculateContrast(text.getCurrentTextColor(), ((ColorDrawable) behind.getBackground()).getColor()) >= 3);
    }

    private static void tapOnTop(Toolbar toolbar) {
        // The close or back control is taken as the last ImageButton among the toolbar's direct
        // children.
        View close = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) close = toolbar.getChildAt(i);
        }
        int[] at = new int[2];
        close.getLocationInWindow(at);
        // A window y of zero means the button sits flush with the top of the screen.
        assertEquals(0, at[1]);
        tap(close);
    }
}
