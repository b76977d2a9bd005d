/*
 * Tests the scan screen that opens for a label scan whose upload failed. Before each test a real
 * JPEG is written to the cache directory, and a wine image row points at it by file URI. A scan
 * row for user 7 is then stored with Failed status. One test taps retry and waits for the upload
 * request on the mock server. The other posts a server result for that scan over the event bus and
 * checks the toolbar title. After each test the job manager is stopped.
 */
package app.reviews.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.core.DatabaseHelper;
import app.events.LabelScanSelection;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.winedetails.NonVintageLabelActivity;

import dagger.hilt.android.EntryPointAccessors;
import net.ellazo.PlaceApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// Failed scan card on the scan's screen: tapping retry on a scan whose upload failed sends its photo to the server again
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FailedScanRetryTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Rule built around the server; the retry test depends on the app's requests reaching it.
     */
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();
    private final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera_1.jpg");
    /**
     * Replaced before every test; its local id, given to it when it is stored, is how the screen
     * finds the scan.
     */
    private LabelScan failed;

    @Before
    public void failAScan() throws Exception {
        // The same user id as the scan row below.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 600×800 image, compressed at quality 90, so the retry has an actual photo
            // file to read and send.
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WineImage image = new WineImage();
        image.setLocation("file://" + photo.getAbsolutePath());
        DatabaseHelper.getWineImageDao2().insert(image);
        failed = new LabelScan();
        failed.setUser_id(7L);
        failed.setWineImage(image);
        failed.setMatch_status(MatchStatus.Failed);
        // Marked Failed, which is the state that has a retry container on the screen.
        DatabaseHelper.getLabelScanDao2().insert(failed);
    }

    @After
    public void stopJobs() {
        // Stops queued background jobs so that none of them runs on after this test has ended.
        EntryPointAccessors.fromApplication(app, PlaceApi.class).getJobManager().stop();
    }

    @Test
    public void retryingAFailedScanWithNoWineOfTheUsersYetUploadsItsPhotoAgain() throws Exception {
        // The only response the server holds, a created scan processing record; the test never
        // waits for any later match.
        server.enqueue(new MockResponse().setBody("{\"status\":\"Created\",\"processing_id\":\"p-9\",\"matches_after_msec\":60000}"));
        JobTestApp.imageLoader();
        Intent intent = new Intent(app, NonVintageLabelActivity.class).putExtra("local_label_id", failed.getLocal_id());
        // Built up to visible so the retry view is attached and a click reaches its listener.
        NonVintageLabelActivity screen = Robolectric.buildActivity(NonVintageLabelActivity.class, intent).setup().visible().get();

        screen.findViewById(R.id.retry_container).performClick();

        // Waits up to ten seconds for the upload, because it goes out from a background job; on
        // timeout this is null and the next assertion fails.
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        // Only the path prefix is fixed, since the query string varies; the full path is the
        // message if it does not match.
        assertTrue(sent.getPath(), sent.getPath().startsWith("/v/9.0.0/scans/label?"));
    }

    @Test
    public void aResultForAScanTheServerHasNoIdForYetShowsOnItsScreen() {
        JobTestApp.imageLoader();
        Intent intent = new Intent(app, NonVintageLabelActivity.class).putExtra("local_label_id", failed.getLocal_id());
        NonVintageLabelActivity screen = Robolectric.buildActivity(NonVintageLabelActivity.class, intent).setup().visible().get();

        // the queue check's answer, stored on the scan's own row as CheckQueuedPositionWorker stores it
        LabelScanBackend result = new LabelScanBackend();
        // Same local id as the failed scan, so the result is matched to the screen's scan by that
        // id alone, while the scan row itself still has no server id.
        result.setLocal_id(failed.getLocal_id());
        result.setId(77L);
        result.setMatch_status(MatchStatus.NotFound);
        ArrayList<LabelScan> scans = new ArrayList<>();
        scans.add(result);
        // The screen receives the result from the default EventBus, with no server call involved.
        EventBus.getDefault().post(new LabelScanSelection(scans));

        assertEquals(app.getString(R.string.unidentifiable_wine), screen.binding.toolbar.getTitle().toString());
    }
}
