package com.soltator.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The bubble game: a lost game is told to its listener once, however many frames are drawn after it, and once more
// for each new game that is lost
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BubblesGameTextureViewTest {

    @Test
    public void aLostGameIsToldOnceWhileTheFramesGoOn() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BubblesGameTextureView game = new BubblesGameTextureView(screen, null);
        screen.setContentView(game);
        int[] told = {0};
        game.addGameStatusListener(score -> told[0]++);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

        for (int round = 1; round <= 2; round++) {
            game.restartGame();
            long now = SystemClock.uptimeMillis();
            // a tap on the bottle, where it starts, breaks it and ends the game
            game.onActionDown(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            for (int frame = 0; frame < 3; frame++) {
                game.onRenderThreadDraw(canvas);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(round, told[0]);
        }
    }
}
