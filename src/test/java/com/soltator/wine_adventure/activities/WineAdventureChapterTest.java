package com.soltator.wine_adventure.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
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

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// An adventure opened from its library row (which shows its card), and a chapter from its card in the adventure:
// Close stands at the top above a long chapter, the adventure's back at the top of the adventure, and each tap closes its screen
@RunWith(StartTest.ProvidersFirstRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class WineAdventureChapterTest {

    @After
    public void dropManager() {
        AdventureManager.instance = null;
    }

    @Test
    public void closeAndBackStandOnTopOfALongChapterAndItsAdventureAndCloseThem() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        Chapter chapter = new Chapter();
        chapter.id = 61;
        chapter.challenges = Collections.singletonList(new Challenge());
        chapter.content = String.join("\n\n", Collections.nCopies(20, "Tempranillo grows on the clay and limestone slopes along the Ebro."));
        UserAdventure spain = new UserAdventure();
        spain.adventure = new Adventure();
        spain.adventure.id = 6;
        spain.adventure.chapters = Collections.singletonList(chapter);
        spain.progress = new Progress();
        spain.progress.status = Progress.ProgressStatus.STARTED;
        AdventureManager.instance = null;
        AdventureManager.getInstance().updateAdventure(spain);
        WineAdventureLibraryActivity library = Robolectric.buildActivity(WineAdventureLibraryActivity.class).setup().visible().get();
        View row = ((RecyclerView) library.findViewById(com.soltator.wine_adventure.R.id.adventures_recycler_view)).getChildAt(0);
        assertTrue(row.findViewById(com.soltator.wine_adventure.R.id.image).getHeight() > 0);
        tap(row);
        WineAdventureActivity adventure = Robolectric.buildActivity(WineAdventureActivity.class,
                shadowOf(library).getNextStartedActivity()).setup().visible().get();

        tap(((com.soltator.wine_adventure.fragments.WineAdventureChapterFragment) adventure.pagerAdapter.fragments.valueAt(0)).topView);
        WineAdventureChapterActivity screen = Robolectric.buildActivity(WineAdventureChapterActivity.class,
                shadowOf(adventure).getNextStartedActivityForResult().intent).setup().visible().get();

        tapOnTop(screen.toolbar);
        assertTrue(screen.isFinishing());
        tapOnTop((Toolbar) adventure.findViewById(com.soltator.wine_adventure.R.id.toolbar));
        assertTrue(adventure.isFinishing());
    }

    private static void tapOnTop(Toolbar toolbar) {
        View close = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) close = toolbar.getChildAt(i);
        }
        int[] at = new int[2];
        close.getLocationInWindow(at);
        assertEquals(0, at[1]);
        tap(close);
    }
}
