/*
 * Builds StylePageDetailActivity for a style stored under id 21, then checks from window positions
 * and view state that no support action bar is set, the title reads the stored name in white above
 * the list, and the activity's own toolbar has a navigation icon.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// A style's public page (activity_page_detail, as the region and grape pages): no action bar over its own toolbar,
// and the name in white in its bar above the list
@RunWith(StartTest.ProvidersFirstRunner.class)
public class StylePageDetailLayoutTest {

    @Test
    public void oneBarWithTheNameInIt() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        WineStyle style = new WineStyle();
        style.setId(21L);
        style.setName("Italian Barolo");
        // Inserted before the page is built, so object_id 21 names a stored row.
        DatabaseHelper.getWineStyleDao2().insert(style);

        StylePageDetailActivity page = Robolectric.buildActivity(StylePageDetailActivity.class,
                new Intent(app, StylePageDetailActivity.class).putExtra("object_id", 21L)).setup().visible().get();

        // Null means no support action bar was set, so the layout's own toolbar is the only bar.
        assertNull(page.getSupportActionBar());
        TextView title = page.findViewById(R.id.title);
        int[] at = new int[2];
        page.findViewById(R.id.recycler_view).getLocationInWindow(at);
        // The list's top is copied out because the same array is reused for the title's position
        // next.
        int listTop = at[1];
        title.getLocationInWindow(at);
        assertEquals("Italian Barolo", title.getText().toString());
        // The title's bottom, top plus height, may touch the list's top but not pass it.
        assertTrue(at[1] + title.getHeight() <= listTop);
        // getCurrentTextColor is the color for the view's current state; it must be exactly opaque
        // white.
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        // toolbar is read as a field of the page.
        assertNotNull(page.toolbar.getNavigationIcon());
    }
}
