package com.soltator.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.soltator.JobTestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

// The bottle cap: a loaded bottle picture is drawn in the cap, whatever its size, and stays usable for the next render
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BottleCapViewTest {

    @Rule public final TemporaryFolder folder = new TemporaryFolder();

    private Uri bottle() throws Exception {
        JobTestApp.imageLoader();
        Bitmap picture = Bitmap.createBitmap(28, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF7B1E3A);
        File file = folder.newFile("bottle.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static Bitmap shownOnceLoaded(BottleCapView cap) throws Exception {
        Bitmap shown = Bitmap.createBitmap(56, 56, Bitmap.Config.ARGB_8888);
        // the image loader hands its pictures over in batches, 200 ms apart
        for (int i = 0; i < 100 && shown.getPixel(28, 30) != 0xFF7B1E3A; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            cap.draw(new Canvas(shown));
        }
        return shown;
    }

    private static BottleCapView capOnAScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        BottleCapView cap = new BottleCapView(screen);
        screen.setContentView(cap, new ViewGroup.LayoutParams(56, 56));
        return cap;
    }

    @Test
    public void aBottleHalfAsWideAsTheCapIsDrawnAndDrawnAgainAtANewSize() throws Exception {
        Uri bottle = bottle();
        BottleCapView cap = capOnAScreen();
        shadowOf(Looper.getMainLooper()).idle();

        cap.loadBottleUri(bottle);
        Bitmap shown = shownOnceLoaded(cap);
        assertEquals(0xFF7B1E3A, shown.getPixel(28, 30));

        // a new size (as a turned screen gives) renders the cap again from the same bottle
        cap.layout(0, 0, 60, 60);
        cap.draw(new Canvas(shown));
        assertEquals(0xFF7B1E3A, shown.getPixel(30, 30));
    }

    @Test
    public void aBottleTheLoaderHoldsIsDrawnInACapShownBeforeItsFirstLayout() throws Exception {
        Uri bottle = bottle();
        BottleCapView first = capOnAScreen();
        shadowOf(Looper.getMainLooper()).idle();
        first.loadBottleUri(bottle);
        shownOnceLoaded(first);

        // the same wine opened again: its page asks for the bottle before it is laid out, and the loader has it at once
        BottleCapView cap = capOnAScreen();
        cap.loadBottleUri(bottle);
        assertEquals(0xFF7B1E3A, shownOnceLoaded(cap).getPixel(28, 30));
    }
}
