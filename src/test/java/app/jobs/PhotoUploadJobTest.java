/*
 * Writes a 600x800 JPEG to the cache, saves it through ImageSaver as a single-page scan, and takes
 * the resulting user vintage as the scanned wine. Each test then queues PhotoUploadJob on the
 * app's job manager against the MockWebServer. The first test checks the upload request and waits
 * until the wine's label scan holds the returned processing id. The second answers 403, listens on
 * EventBus for the error message, and checks that the wine was deleted and the upload not retried.
 * await polls a condition and fails with the warnings the job logged.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.camera.ImageSaver;
import app.camera.PageType;
import app.core.DatabaseHelper;
import com.birbit.android.jobqueue.JobManager;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import dagger.hilt.android.EntryPointAccessors;
import events.ErrorMessageEvent;
import net.ellazo.PlaceApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// Label scan upload: the scanned photo goes to the server in the background, and the scan keeps the server's
// processing id to wait for its match; a refused upload takes the scanned wine away and shows the server's reason
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class PhotoUploadJobTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();
    private final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera_1.jpg");
    private UserVintage scanned;

    @Before
    public void scanALabel() throws Exception {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7)
                .putString("tweaks override", "{\"client_ocr_source\":\"\"}").commit();
        // Try-with-resources closes the stream, so the JPEG is complete on disk before ImageSaver
        // reads it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageSaver.saveImage(photo, PageType.SINGLE, null);
        // get(0) throws if saving the image created no user vintage.
        scanned = DatabaseHelper.getUserVintageDao2().loadAll().get(0);
    }

    private JobManager jobs() {
        return EntryPointAccessors.fromApplication(app, PlaceApi.class).getJobManager();
    }

    @org.junit.After
    public void stopJobs() {
        // Stopping the job manager keeps background workers from running on into the next test.
        jobs().stop();
    }

    private void upload() {
        // The scanned row's local id ties the job's result to that wine and its label scan.
        jobs().addJobInBackground(new PhotoUploadJob(photo, scanned.getLocal_id(), PageType.SINGLE, "camera"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 3000 checks 10 ms apart, about 30 seconds, since the job runs on a job manager
        // thread.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        // what the job logged says why, should it not be done
        assertTrue(ShadowLog.getLogs().stream().filter(line -> line.type >= Log.WARN)
                .map(line -> line.tag + ": " + line.msg + " " + line.throwable).collect(Collectors.joining("\n")), done.getAsBoolean());
    }

    @Test
    public void theScannedPhotoIsUploadedAndItsScanKeepsTheServersProcessingId() throws Exception {
        // "p-9" is the processing id the label scan must end up holding.
        server.enqueue(new MockResponse().setBody("{\"status\":\"Created\",\"processing_id\":\"p-9\",\"matches_after_msec\":60000}"));
        upload();

        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("POST", sent.getMethod());
        // The path is checked with startsWith and contains, so the order of the other query
        // parameters does not matter.
        assertTrue(sent.getPath(), sent.getPath().startsWith("/v/9.0.0/scans/label?image_type=jpg"));
        assertTrue(sent.getPath(), sent.getPath().contains("add_user_vintage=true"));
        // The body is multipart, and the photo part carries the JPEG content type.
        assertTrue(sent.getBody().readUtf8().contains("Content-Type: image/jpeg"));
        // The label scan is found through the scanned wine's local label id.
        await(() -> "p-9".equals(DatabaseHelper.getLabelScanDao2().load(scanned.getLocal_label_id()).getProcessing_id()));
    }

    public static final class Errors {
        final AtomicReference<String> message = new AtomicReference<>();

        @Subscribe
        public void on(ErrorMessageEvent event) {
            message.set(event.message);
        }
    }

    @Test
    public void aRefusedUploadRemovesTheScannedWineAndShowsTheServersReason() throws Exception {
        Errors errors = new Errors();
        EventBus.getDefault().register(errors);
        // The error message inside the JSON body is what the listener must receive.
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"error\":{\"code\":\"403\",\"message\":\"Too many scans today\"}}"));
        upload();

        await(() -> errors.message.get() != null);
        // Unregisters before the checks so a failed assert does not leave the listener on the
        // default bus.
        EventBus.getDefault().unregister(errors);
        assertEquals("Too many scans today", errors.message.get());
        assertEquals(0, DatabaseHelper.getUserVintageDao2().count());
        // A single request shows the refused upload was not retried.
        assertEquals(1, server.getRequestCount());
    }
}
