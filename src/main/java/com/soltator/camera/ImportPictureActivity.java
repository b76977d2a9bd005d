package com.soltator.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.camera.ImageSaver;
import app.camera.PageType;
import app.util2.CameraImageFiles;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.Mode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import soltator.web.app.R;

/**
 * Imports a picture from the gallery or a camera app as a scan. The "mode" extra is the
 * PageType the picture is scanned for. Subclasses change what happens to the picked picture.
 */
public class ImportPictureActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_INT = 0;
    public static final int REQUEST_IMPORT = 11;

    public ProgressDialog progressDialog;
    /** Where a camera app writes a picture taken for the import: cacheDir/tmp/<name>. */
    public Uri imageUri;
    public PageType pageType = PageType.SINGLE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            init();
        } else {
            imageUri = savedInstanceState.getParcelable("imageUri");
            pageType = (PageType) savedInstanceState.getSerializable("pageType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
        outState.putSerializable("pageType", pageType);
    }

    /**
     * Subclasses with @Subscribe handlers hear their results on the event bus while started;
     * this screen itself has none and stays off it.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noHandlers) {
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Reads the page type and starts the import. */
    public void init() {
        if (getIntent() != null && getIntent().getSerializableExtra("mode") instanceof PageType) {
            pageType = (PageType) getIntent().getSerializableExtra("mode");
        }
        startImport();
    }

    public String getPictureInstructions() {
        return getString(R.string.select_or_take_picture);
    }

    /** Offers the gallery and the camera apps in one chooser; the result comes back as 11. */
    public void startImport() {
        File dir = new File(getCacheDir(), "tmp");
        dir.mkdirs();
        imageUri = FileProvider.getUriForFile(this, "soltator.web.app.files", new File(dir, "import_" + System.currentTimeMillis() + ".jpg"));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        Intent chooser = Intent.createChooser(pick, getPictureInstructions());
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        startActivityForResult(chooser, REQUEST_IMPORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != REQUEST_IMPORT) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri source = intent != null && intent.getData() != null ? intent.getData() : imageUri;
        try {
            File file = CameraImageFiles.createCameraImageFile();
            InputStream in = getContentResolver().openInputStream(source);
            if (in == null) {
                throw new IOException("no stream for " + source);
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            // Same modes as a picture taken with the camera: SINGLE pages are listed.
            ImageSaver.saveImage(file, pageType, pageType == PageType.SINGLE ? Mode.LISTED : Mode.PERSISTED);
            setResult(RESULT_OK);
        } catch (IOException e) {
            Log.e("ImportPictureActivity", "import failed", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The rotation the media store keeps for the picture, or 0. */
    public static int getMediaRotation(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            Log.w("ImportPictureActivity", "no rotation for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public static int getImageRotation(Context context, Uri uri) {
        return getMediaRotation(context, uri);
    }

    /** The rotation of a document picked through the documents UI, looked up by its image id. */
    public static int getDocumentRotation(Context context, Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        String id = documentId.contains(":") ? documentId.split(":")[1] : documentId;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            Log.w("ImportPictureActivity", "no rotation for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /** The file behind a file or media-store uri, or null when it has no path. */
    public static File getFileFromUri(Context context, ContentResolver contentResolver, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            Log.w("ImportPictureActivity", "no file for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** A new bitmap fitting within maxWidth by maxHeight, keeping the aspect ratio; never enlarged. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
