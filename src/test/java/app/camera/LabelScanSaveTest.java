/*
 * Before each test, user 7 and a tweaks override are stored in preferences, and a subscriber is
 * registered that records every VintageIdHolder, ScanImageSavedEvent and IdFileHolder posted on
 * the default EventBus, in posting order. Two tests call ImageSaver.saveImage directly with a
 * cache file path and a page type. They then read back the rows the DAOs hold and the events seen.
 * The last test goes through ImportPictureActivity instead: it takes the camera capture intent
 * from the chooser the screen starts and writes a JPEG into that intent's output uri. It then
 * returns RESULT_OK to the screen.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.core.DatabaseHelper;
import app.events.IdFileHolder;
import app.events.ScanImageSavedEvent;
import app.events.VintageIdHolder;
import com.soltator.JobTestApp;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Label scan: a photo taken by the camera becomes the user's scanned wine (or a quick-compare entry), is handed on for upload,
// and the screens waiting on it are told under one scan id
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class LabelScanSaveTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Events events = new Events();
    /**
     * The tests never write this file; its path is what the stored records are checked against.
     */
    private final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera_1.jpg");

    public static final class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(VintageIdHolder event) {
            seen.add(event);
        }

        @Subscribe
        public void on(ScanImageSavedEvent event) {
            seen.add(event);
        }

        @Subscribe
        public void on(IdFileHolder event) {
            seen.add(event);
        }
    }

    @Before
    public void setUp() {
        // signed in, with text recognition switched off as the remote setting can do
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7)
                .putString("tweaks override", "{\"client_ocr_source\":\"\"}").commit();
        // The default bus is shared by all tests in the process, so the subscriber is registered
        // before each test and unregistered after it.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void aSingleScanBecomesTheUsersWineLinkedToItsLabelAndIsAnnouncedUnderItsId() {
        ImageSaver.saveImage(photo, PageType.SINGLE, null);

        // loadAll().get(0) takes the one wine the scan made, and its user id comes from the stored
        // preference.
        UserVintage scanned = DatabaseHelper.getUserVintageDao2().loadAll().get(0);
        assertEquals(7, scanned.getUser_id());
        LabelScan label = DatabaseHelper.getLabelScanDao2().load(scanned.getLocal_label_id());
        assertEquals(Long.valueOf(7), label.getUser_id());
        assertEquals("file://" + photo.getAbsolutePath(), label.getImage_id());
        assertEquals("file://" + photo.getAbsolutePath(), DatabaseHelper.getWineImageDao2().loadAll().get(0).getLocation());

        // Three events arrive in order: the vintage id, the upload request with its page type and
        // a null source name, then the saved file; all three carry the new wine's local id.
        assertEquals(3, events.seen.size());
        assertEquals(scanned.getLocal_id().longValue(), ((VintageIdHolder) events.seen.get(0)).value);
        ScanImageSavedEvent upload = (ScanImageSavedEvent) events.seen.get(1);
        assertEquals(scanned.getLocal_id().longValue(), upload.userVintageId);
        assertEquals(PageType.SINGLE, upload.pageType);
        assertNull(upload.sourceName);
        IdFileHolder saved = (IdFileHolder) events.seen.get(2);
        assertEquals(scanned.getLocal_id().longValue(), saved.id);
        assertEquals(photo, saved.file);
    }

    @Test
    public void aQuickCompareScanMakesACompareEntryNotAWineAndAWineListPageAnnouncesNothing() {
        ImageSaver.saveImage(photo, PageType.QUICK_COMPARE, null);

        // A quick compare writes no user vintage, and its compare entry links to the label scan's
        // local id.
        assertEquals(0, DatabaseHelper.getUserVintageDao2().count());
        QuickCompare compare = DatabaseHelper.getQuickCompareDao2().loadAll().get(0);
        LabelScan label = DatabaseHelper.getLabelScanDao2().loadAll().get(0);
        assertEquals(label.getLocal_id(), compare.getLabel_id());
        assertEquals(2, events.seen.size());
        // The compare entry's id travels in the userVintageId field and in the IdFileHolder, and
        // no VintageIdHolder is posted.
        assertEquals(compare.getId().longValue(), ((ScanImageSavedEvent) events.seen.get(0)).userVintageId);
        assertEquals(compare.getId().longValue(), ((IdFileHolder) events.seen.get(1)).id);

        // Clearing seen lets the wine list save be checked on its own.
        events.seen.clear();
        // A WINE_LIST save posts no events and leaves the compare and wine counts unchanged.
        ImageSaver.saveImage(new File(app.getCacheDir(), "camera_2.jpg"), PageType.WINE_LIST, null);
        assertTrue(events.seen.isEmpty());
        assertEquals(1, DatabaseHelper.getQuickCompareDao2().count());
        assertEquals(0, DatabaseHelper.getUserVintageDao2().count());
    }

    @Test
    public void aPhotoTakenByACameraAppIntoTheImportsSharedUriIsScanned() throws Exception {
        ImportPictureActivity screen = Robolectric.buildActivity(ImportPictureActivity.class).setup().get();
        // The screen starts a chooser for a result, and its first initial intent is the camera
        // capture.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // an outside camera app can only write through a content uri it is granted
        assertEquals("content", output.getScheme());
        assertTrue((capture.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // Stands in for the camera app by writing a 60 by 80 JPEG at quality 90 through the
        // content resolver into the output uri.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The result carries no data intent, so the screen has to read the photo from the uri it
        // chose itself.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screen finishes with RESULT_OK, and exactly one wine has been saved from the
        // imported photo.
        assertEquals(1, DatabaseHelper.getUserVintageDao2().count());
    }
}
