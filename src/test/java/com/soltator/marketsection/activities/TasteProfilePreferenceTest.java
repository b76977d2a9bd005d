package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.R;
import com.soltator.workers.SendWinePreferenceWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// A region's page -> Set preference: the preference screen has its bar on top and no Remove while nothing is stored;
// a finger's tap on Like queues the preference for sending, and the page then reads "You like this"
@RunWith(StartTest.ProvidersFirstRunner.class)
public class TasteProfilePreferenceTest {
    @Rule public final TestRule work = JobTestApp.workManager();

    @Test
    public void aTapOnLikeQueuesThePreferenceAndThePageSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        Region region = new Region();
        region.setId(3L);
        region.setName("Bordeaux");
        region.setCountry("fr");
        DatabaseHelper.getRegionDao2().insert(region);
        RegionDetailActivity page = Robolectric.buildActivity(RegionDetailActivity.class,
                new Intent(app, RegionDetailActivity.class).putExtra("object_id", 3L)).setup().visible().get();

        tap(page, page.findViewById(R.id.preference));
        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;
        TasteProfileSearchUserWinePreferenceActivity screen = Robolectric.buildActivity(
                TasteProfileSearchUserWinePreferenceActivity.class, opened).setup().visible().get();
        int[] at = new int[2];
        screen.findViewById(R.id.toolbar).getLocationInWindow(at);
        assertEquals(0, at[1]);
        assertFalse(screen.findViewById(R.id.remove).isShown());
        tap(screen, screen.findViewById(R.id.positive));

        String queue = SendWinePreferenceWorker.getWorkName(ObjectTypeId.REGION, 3L, WinePreferenceGroup.INTERESTED);
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosByTag(queue).get().get(0).getState());
        shadowOf(page).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("You like this", ((TextView) page.findViewById(R.id.preference)).getText().toString());
    }

    private static void tap(Activity screen, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
