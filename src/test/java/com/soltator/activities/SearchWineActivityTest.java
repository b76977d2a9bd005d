/*
 * Builds the wine search screen, types a query, lets the main looper settle, and checks that the
 * search field and the tab strip are shown and end no lower than the top of the results pager,
 * with top supplying each view's window y coordinate.
 */
package com.soltator.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.JobTestApp;
import com.soltator.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

// The wine search (Explore's search button): the search field and the All wines / My wines / People tabs stand above
// the results, and stay there once a query is typed
@RunWith(StartTest.ProvidersFirstRunner.class)
public class SearchWineActivityTest {

    /**
     * Index 1 of the array that getLocationInWindow fills is the y offset, so a view placed 200
     * pixels down its window yields 200.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void theFieldAndTheTabsStandAboveTheResults() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        SearchWineActivity screen = Robolectric.buildActivity(SearchWineActivity.class,
                new Intent(app, SearchWineActivity.class).putExtra("from", "GarvoDexFragment")).setup().get();

        screen.searchView.setQuery("Barolo");
        shadowOf(Looper.getMainLooper()).idle();

        int results = top(screen.viewPager);
        assertTrue(screen.searchView.isShown() && screen.tabLayout.isShown());
        // The bottom edge is top plus height, and equality passes, so the field may touch the
        // pager but not overlap it.
        assertTrue(top(screen.searchView) + screen.searchView.getHeight() <= results);
        assertTrue(top(screen.tabLayout) + screen.tabLayout.getHeight() <= results);
    }
}
