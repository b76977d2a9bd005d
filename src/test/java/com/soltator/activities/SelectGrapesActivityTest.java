package com.soltator.activities;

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

import com.soltator.JobTestApp;
import com.soltator.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import soltator.web.app.R;

// Select grapes (Add a wine's grapes row): the bar's title and Up arrow are drawn light on the ruby bar
@RunWith(StartTest.ProvidersFirstRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectGrapesActivityTest {

    @Test
    public void theBarsTitleAndUpArrowAreLight() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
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
    }
}
