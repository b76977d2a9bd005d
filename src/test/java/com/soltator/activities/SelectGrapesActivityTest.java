package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import app.core.DatabaseHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.databasemanager.vivinomodels.Grape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import soltator.web.app.R;

// Select grapes (Add a wine's grapes row): the bar's title and Up arrow are drawn light on the ruby bar; the tabs show
// the pager's titles, readable on the tab strip, the picked one in another colour; the check button floats over the list
@RunWith(StartTest.ProvidersFirstRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectGrapesActivityTest {

    @Test
    public void theBarsTitleAndUpArrowAreLightAndTheTabsShowTheirTitles() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        Grape stored = new Grape();
        stored.setId(31L);
        stored.setName("Nebbiolo");
        DatabaseHelper.getGrapeDao2().insert(stored);
        SelectGrapesActivity screen = Robolectric.buildActivity(SelectGrapesActivity.class,
                new Intent(app, SelectGrapesActivity.class)).setup().get();

        Toolbar bar = screen.findViewById(R.id.tabanim_toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView) assertTrue(Color.luminance(((TextView) child).getCurrentTextColor()) > 0.5f);
        }
        Drawable up = bar.getNavigationIcon();
        Bitmap drawn = Bitmap.createBitmap(up.getIntrinsicWidth(), up.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        up.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        up.draw(new Canvas(drawn));
        int arrow = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        assertTrue(Color.alpha(arrow) > 0 && Color.luminance(arrow) > 0.5f);

        // the tab strip keeps its own surface under the bar's dark overlay
        TabLayout tabs = screen.findViewById(R.id.tabs);
        drawn = Bitmap.createBitmap(tabs.getWidth(), tabs.getHeight(), Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(drawn));
        int strip = drawn.getPixel(1, 1);
        TextView popular = (TextView) tabs.getTabAt(0).getCustomView();
        TextView all = (TextView) tabs.getTabAt(1).getCustomView();
        assertEquals(screen.getString(R.string.popular_grapes), popular.getText().toString());
        assertEquals(screen.getString(R.string.all_grapes), all.getText().toString());
        assertTrue(ColorUtils.calculateContrast(popular.getCurrentTextColor(), strip) >= 3);
        assertTrue(ColorUtils.calculateContrast(all.getCurrentTextColor(), strip) >= 3);
        assertNotEquals(popular.getCurrentTextColor(), all.getCurrentTextColor());

        // the check button floats over the list, which starts under the tabs, and shows its word
        int[] tabsAt = new int[2], list = new int[2];
        tabs.getLocationInWindow(tabsAt);
        screen.findViewById(R.id.viewFlipper).getLocationInWindow(list);
        assertEquals(tabsAt[1] + tabs.getHeight(), list[1]);
        assertNotNull(((FloatingActionButton) screen.findViewById(R.id.checkFab)).getDrawable());
    }
}
