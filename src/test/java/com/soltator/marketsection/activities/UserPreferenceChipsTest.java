package com.soltator.marketsection.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.core.DatabaseHelper;

import com.soltator.CoreApplication;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.AchievementsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// Your taste profile, as "Tell us what you like" opens it: Add names the styles from the start, a tap on Regions shows the
// regions under "Add a region", one on Styles after it the styles again, one on Add the styles' search (its box above its
// list, a search with no match saying so, Done closing it), and the browser button the styles' browser; a tab keeps its
// own page when Achievements comes first
@RunWith(StartTest.ProvidersFirstRunner.class)
public class UserPreferenceChipsTest {

    @Test
    public void stylesAfterRegionsAddAndTheBrowserAreReachedByTap() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        UserPreferenceActivity screen = Robolectric.buildActivity(UserPreferenceActivity.class,
                new Intent(app, UserPreferenceActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Add a style", screen.binding.addButton.getText().toString());

        tap(screen.findViewById(R.id.regions));
        assertSame(screen.regionPreferences, screen.binding.viewPager.getAdapter());
        assertEquals("Add a region", screen.binding.addButton.getText().toString());
        tap(screen.findViewById(R.id.styles));
        assertSame(screen.stylePreferences, screen.binding.viewPager.getAdapter());
        tap(screen.findViewById(R.id.add_button));
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UserPreferenceStyleSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(ObjectTypeId.STYLE, search.getSerializableExtra("object_type"));
        // The search stands above its list, and Done beside it closes the search with a tap.
        UserPreferenceStyleSearchActivity searchScreen = Robolectric.buildActivity(UserPreferenceStyleSearchActivity.class, search).setup().visible().get();
        int[] box = new int[2], list = new int[2];
        searchScreen.findViewById(R.id.taste_profile_search).getLocationInWindow(box);
        searchScreen.findViewById(R.id.recycler_view).getLocationInWindow(list);
        assertTrue(box[1] + searchScreen.findViewById(R.id.taste_profile_search).getHeight() <= list[1]);
        searchScreen.searchView.setQuery("zzq", false);
        TextView none = searchScreen.findViewById(R.id.subtitle);
        for (int i = 0; i < 200 && !none.isShown(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("We salute your narrow taste but can't find anything matching zzq", none.getText().toString());
        assertFalse(searchScreen.findViewById(R.id.recycler_view).isShown());
        Toolbar bar = searchScreen.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ActionMenuView) tap(((ActionMenuView) bar.getChildAt(i)).getChildAt(0));
        assertTrue(searchScreen.isFinishing());
        tap(screen.binding.actionButton);
        assertEquals(StyleBrowserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A rating while the screen is open lifts the user to a style's top level: the next tap on Styles puts
        // Achievements first, and the first page shows the achievements, not the Tried page that stood there.
        WineStyle style = new WineStyle();
        style.setId(21L);
        style.setName("Italian Barolo");
        DatabaseHelper.getWineStyleDao2().insert(style);
        UserWineStyle mine = new UserWineStyle();
        mine.setStyle_id(21L);
        mine.setUser_id(CoreApplication.getUserId());
        mine.setLevel_id(4L);
        DatabaseHelper.getUserWineStyleDao2().insert(mine);
        screen.binding.viewPager.setCurrentItem(0, false);
        tap(screen.findViewById(R.id.styles));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.binding.viewPager.getChildAt(0)).getChildAt(0);
        assertTrue(FragmentManager.findFragment(page.getChildAt(0)) instanceof AchievementsFragment);
    }
}
