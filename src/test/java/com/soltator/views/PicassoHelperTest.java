/*
 * The test reports 4 GB of free device memory and a 256 MB app memory class through the
 * ActivityManager shadow, builds the image loader, and checks the Picasso cache size.
 */
package com.soltator.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.soltator.JobTestApp;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The image loader: its memory cache takes 12% of the app's heap, however much memory the device has free
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class PicassoHelperTest {

    @Test
    public void theCacheIsSizedFromTheAppsHeapNotFromTheDevicesFreeMemory() {
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo free = new ActivityManager.MemoryInfo();
        // The free memory is large so that sizing from it would give a clearly different cache
        // size.
        free.availMem = 4L * 1024 * 1024 * 1024;
        shadowOf(activityManager).setMemoryInfo(free);
        shadowOf(activityManager).setMemoryClass(256);

        JobTestApp.imageLoader();

        // 12% of 256 MB is 268435456 × 0.12 = 32212254.72 bytes, and the int cast truncates it to
        // 32212254.
        assertEquals((int) (256L * 1024 * 1024 * 12 / 100.0), Picasso.get().getSnapshot().maxSize);
    }
}
