/*
 * Builds StyleDetailActivity for a style stored in the local database under id 21 and checks its
 * layout through window positions and direct parents.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// A style's page: its toolbar (the action bar) on top with the style's name under it, and each rank's count
// inside the box that takes the rank's tap
@RunWith(StartTest.ProvidersFirstRunner.class)
public class StyleDetailLayoutTest {

    @Test
    public void theToolbarIsOnTopAndEachCountInItsRankBox() {
        Application app = RuntimeEnvironment.getApplication();
        // Called before the activity is built.
        JobTestApp.firebase(app);
        WineStyle style = new WineStyle();
        style.setId(21L);
        style.setName("Italian Barolo");
        // Inserted before the activity is built, so the object_id 21 passed in the intent names a
        // stored row.
        DatabaseHelper.getWineStyleDao2().insert(style);

        StyleDetailActivity screen = Robolectric.buildActivity(StyleDetailActivity.class,
                new Intent(app, StyleDetailActivity.class).putExtra("object_id", 21L)).setup().visible().get();

        View toolbar = screen.findViewById(R.id.toolbar);
        int[] at = new int[2];
        // getLocationInWindow writes x into at[0] and y into at[1]; a y of 0 puts the toolbar at
        // the window's top.
        toolbar.getLocationInWindow(at);
        assertEquals(0, at[1]);
        screen.findViewById(R.id.title).getLocationInWindow(at);
        // The same array now holds the title's y; equal to the toolbar's height means it starts
        // right below the toolbar, with no gap or overlap.
        assertEquals(toolbar.getHeight(), at[1]);
        // assertSame compares identity: each count view's direct parent must be its rank box
        // itself, not a view nested deeper.
        assertSame(screen.findViewById(R.id.rank_left_box), screen.findViewById(R.id.local_rank).getParent());
        assertSame(screen.findViewById(R.id.rank_right_box), screen.findViewById(R.id.network_rank).getParent());
    }
}
