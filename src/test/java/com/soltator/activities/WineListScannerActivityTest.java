/*
 * Opens the wine-list scanner with an empty temp file as its photo, presses Use, advances the main
 * looper two seconds, and checks that the top status bar shows the uploading-photo string while
 * the no-connection indicator is not shown.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltator.JobTestApp;

import java.io.File;
import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// The photo of a wine list: once the user takes it (Use), the scan's stage text shows and goes to
// the top bar, while the result texts wait for the result
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WineListScannerActivityTest {

    /**
     * No response is enqueued, so the test checks the stage shown before any result arrives.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Test
    public void usingThePhotoShowsTheScanStageNotTheResult() throws Exception {
        JobTestApp.imageLoader();
        File photo = File.createTempFile("wine-list", ".jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineListScannerActivity.class)
                .putExtra("high_res_image", photo);
        WineListScannerActivity screen = Robolectric.buildActivity(WineListScannerActivity.class, intent).setup().get();

        screen.useButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The text is compared with the string resource, so the check follows that string's
        // translation.
        assertEquals(screen.getString(R.string.uploading_photo_string), screen.topStatusBarText.getText().toString());
        assertFalse(screen.findViewById(R.id.noconnection_indicator_txt).isShown());
    }
}
