package com.soltator.wine_adventure.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import adventure2.AdventureManager;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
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

// A chapter opened from its card in the adventure: Close stands at the top above a long chapter, and its tap closes it
@RunWith(StartTest.ProvidersFirstRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class WineAdventureChapterTest {

    @After
    public void dropManager() {
        AdventureManager.instance = null;
    }

    @Test
    public void closeStandsOnTopOfALongChapterAndClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        Chapter chapter = new Chapter();
        chapter.id = 61;
        chapter.challenges = Collections.emptyList();
        chapter.content = String.join("\n\n", Collections.nCopies(20, "Tempranillo grows on the clay and limestone slopes along the Ebro."));
        UserAdventure spain = new UserAdventure();
        spain.adventure = new Adventure();
        spain.adventure.id = 6;
        spain.adventure.chapters = Collections.singletonList(chapter);
        spain.progress = new Progress();
        AdventureManager.instance = null;
        AdventureManager.getInstance().updateAdventure(spain);
        WineAdventureActivity adventure = Robolectric.buildActivity(WineAdventureActivity.class,
                new Intent(app, WineAdventureActivity.class).putExtra("ARG_ADVENTURE_ID", 6L)).setup().visible().get();

        tap(((com.soltator.wine_adventure.fragments.WineAdventureChapterFragment) adventure.pagerAdapter.fragments.valueAt(0)).topView);
        WineAdventureChapterActivity screen = Robolectric.buildActivity(WineAdventureChapterActivity.class,
                shadowOf(adventure).getNextStartedActivityForResult().intent).setup().visible().get();

        View close = null;
        for (int i = 0; i < screen.toolbar.getChildCount(); i++) {
            if (screen.toolbar.getChildAt(i) instanceof ImageButton) close = screen.toolbar.getChildAt(i);
        }
        int[] at = new int[2];
        close.getLocationInWindow(at);
        assertEquals(0, at[1]);
        tap(close);
        assertTrue(screen.isFinishing());
    }
}
