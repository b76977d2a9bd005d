package com.soltator.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.soltator.JobTestApp;
import com.soltator.activities.ActivityProjectOrange;

// The bubble game: its screen opens with the game on it; a tap where no bottle is drawn goes on with the game; a lost
// game is told to its listener once, however many frames are drawn after it, and once more for each new game that is lost;
// the colours change once every 10 s, however often the surface comes back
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
            // a tap on the bottle, at the origin until a frame places it, breaks it and ends the game
            game.onActionDown(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            for (int frame = 0; frame < 3; frame++) {
                game.onRenderThreadDraw(canvas);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(round, told[0]);
        }
    }

    @Test
    public void aTapInTheCornerWhereNoBottleIsDrawnGoesOnWithTheGame() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BubblesGameTextureView game = new BubblesGameTextureView(screen, null);
        screen.setContentView(game);
        shadowOf(Looper.getMainLooper()).idle();
        int[] told = {0};
        game.addGameStatusListener(score -> told[0]++);
        Canvas canvas = new Canvas(Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888));

        game.onRenderThreadDraw(canvas);
        long now = SystemClock.uptimeMillis();
        game.onActionDown(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        game.onRenderThreadDraw(canvas);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, told[0]);
    }

    @Test
    public void theColoursChangeOnceEveryTenSecondsAfterTheSurfaceComesBack() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BubblesGameTextureView game = new BubblesGameTextureView(screen, null);
        screen.setContentView(game);
        // what the surface callback does when the surface comes, and again when it is rebuilt
        game.cycleColor();
        game.cycleColor();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(3, game.currentColor);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = JobTestApp.class)
    public void theGameScreenOpensWithTheGameOnIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProjectOrange.class)
                .putExtra("from_bubble_texture_view", true);
        Activity screen = Robolectric.buildActivity(ActivityProjectOrange.class, intent).setup().get();

        assertTrue(screen.findViewById(R.id.game) instanceof BubblesGameTextureView);
        assertTrue("the game has no size", screen.findViewById(R.id.game).getWidth() > 0);
    }
}
