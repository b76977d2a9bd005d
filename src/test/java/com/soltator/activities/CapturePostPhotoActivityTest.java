/*
 * Tests the story capture screen's gallery and its permission handling. The fake Gallery provider
 * is registered under the "media" authority. It answers every query with one row, id 42, and opens
 * the static picture file for any uri. The first test grants storage and camera access, then waits
 * until the grid's first cell has a drawable, and checks the permission button is hidden. The
 * second grants access only after the screen has started and delivers the result, and the screen
 * must stay open.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.activityfeed.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

// The story's capture screen with storage granted: the gallery grid draws the device's picture, without the permission prompt
@RunWith(StartTest.ProvidersFirstRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CapturePostPhotoActivityTest {

    /**
     * Static, because the provider object is created by Robolectric rather than by the test. The
     * test sets this file before the provider is registered.
     */
    static File picture;

    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The arguments are ignored: every query returns one row with a single "_id" column
         * holding 42.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id"});
            c.addRow(new Object[]{42L});
            return c;
        }
        /**
         * Every uri opens the same file read-only. If the picture does not exist, a
         * FileNotFoundException is thrown.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Every uri is typed as a JPEG, and writes change nothing.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theGalleryDrawsItsPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        picture = new File(app.getCacheDir(), "gallery.jpg");
        try (FileOutputStream o = new FileOutputStream(picture)) {
            // The file holds a small 40×30 JPEG at quality 90, enough for the cell to show a
            // drawable.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The provider is registered under "media", the MediaStore authority, so the screen's
        // gallery queries reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        CapturePostPhotoActivity screen = Robolectric.buildActivity(CapturePostPhotoActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.images);
        ImageView cell = null;
        // Polls at most 200 times, each time advancing the looper clock by 100 ms and sleeping 20
        // ms. It stops once the first cell has a drawable, and the cell stays null while the grid
        // has no children.
        for (int i = 0; i < 200 && (cell == null || cell.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            cell = grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.image);
        }
        // The grid has exactly one cell, matching the provider's single row.
        assertEquals(1, grid.getChildCount());
        assertTrue(cell.getWidth() > 0 && cell.getHeight() > 0);
        assertNotNull(cell.getDrawable());
        assertFalse(screen.findViewById(R.id.permissions_button).isShown());
    }

    // The first start asks for access; once given, the user stays to pick or take the photo
    @Test
    @Config(application = JobTestApp.class)
    public void grantingAccessKeepsTheScreenOpen() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        // A camera info with default fields is enough for the screen to start.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CapturePostPhotoActivity screen = Robolectric.buildActivity(CapturePostPhotoActivity.class).setup().get();

        // The grant is made on the shadow first, then the callback receives request code 1 with
        // both permissions granted, as the system would deliver them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
    }
}
