/*
 * Tests the label camera flow end to end. It grants the camera permission, registers a back camera
 * and launches the capture screen from a bare activity through ActivityNavigator. It then writes a
 * JPEG and saves it through ImageSaver. The resulting scan is marked uploaded and matched, and its
 * wine is given a server id and a vintage. Finally the photo is handed to the camera fragment and
 * Use is clicked, and the started intent must open VintageDetailsActivity for that wine.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ImageSaver;
import app.camera.PageType;
import app.core.DatabaseHelper;
import app.navigation.ActivityNavigator;
import com.soltator.JobTestApp;
import com.soltator.camera.CameraFragment;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.Mode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import soltator.web.app.R;

// The label camera of the main screen: a label photo shows its scan progress, and once the label is matched and
// the photo used, the matched wine's page opens
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class CaptureCameraActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aMatchedLabelPhotoOpensTheWinePage() throws Exception {
        // User 7 and a JSON tweaks override are stored before any screen starts.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7)
                .putString("tweaks override", "{\"client_ocr_source\":\"\"}").commit();
        // With the permission granted and one back-facing camera registered under id 0, the
        // capture screen has a camera to open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        JobTestApp.imageLoader();
        // A bare AppCompatActivity serves as the launching screen. The intent it starts is then
        // used to build the camera activity.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityNavigator.startCapture(home, PageType.SINGLE);
        CaptureCameraActivity camera = Robolectric.buildActivity(CaptureCameraActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // the photo as the camera saves it, whose scan the server has matched meanwhile
        File photo = new File(app.getCacheDir(), "camera_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 600×800 bitmap is written as a JPEG at quality 90 to stand for the camera's
            // photo.
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageSaver.saveImage(photo, PageType.SINGLE, Mode.LISTED);
        // The first stored wine is taken as the one the saved photo created.
        UserVintage scanned = DatabaseHelper.getUserVintageDao2().loadAll().get(0);
        LabelScan scan = scanned.getLabelScan();
        // The scan is marked as uploaded and matched, and update() writes it back to the database.
        scan.setUpload_status(UploadStatus.Completed);
        scan.setMatch_status(MatchStatus.Matched);
        scan.update();
        // Server id 901 and vintage 101 make the scanned wine look matched on the server.
        scanned.setId(901L);
        scanned.setVintage_id(101L);
        scanned.update();

        ((CameraFragment) camera.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onPhotoFile(photo);
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.cameraUseButton).performClick();
        // Advancing the looper clock by 2 seconds runs the tasks posted with a delay after the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent winePage = shadowOf(camera).getNextStartedActivity();
        assertNotNull(winePage);
        assertEquals(VintageDetailsActivity.class.getName(), winePage.getComponent().getClassName());
        // The default of -1 fails the comparison when the extra is missing.
        assertEquals(scanned.getLocal_id().longValue(), winePage.getLongExtra("LOCAL_USER_VINTAGE_ID", -1));
    }
}
