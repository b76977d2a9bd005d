/*
 * Accepts only an ACTION_SEND intent whose type starts with "image/" and which carries an
 * EXTRA_STREAM URI; other actions or types finish at once. While signed out, it shows an error
 * dialog instead. A progress dialog stays up while a background thread loads the image through
 * Picasso, corrects its rotation, scales it and queues a ScanImageJob. The EventBus subscription
 * lives from onStart to onStop, so the VintageIdHolder reply is handled only while the activity is
 * started. That reply dismisses the dialog, starts the preview and finishes with RESULT_OK.
 */
package com.soltator.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.events.VintageIdHolder;
import app.jobs.ScanImageJob;
import app.util2.CameraImageFiles;

import com.soltator.CoreApplication;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.camera.ScanPreviewActivity;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;
import java.io.IOException;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import soltator.web.app.R;

/**
 * Receives a shared image, saves a scaled copy, then opens the scan preview when the VintageIdHolder
 * of the saved scan arrives.
 */
public class SentToActivity extends BaseActivity implements NotificationDialogFragment.NotificationCallbacks {

    /**
     * Created only when a shared image URI arrives; otherwise it stays null, which
     * onEventMainThread checks.
     */
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A user id of 0 (signed out) blocks the import. A dialog is shown instead, and confirming
        // it finishes the activity.
        if (CoreApplication.getUserId() == 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Any dialog already shown under this tag is removed in the same transaction, so only
            // one such dialog is on screen.
            Fragment preivousFragment = getSupportFragmentManager().findFragmentByTag("commonnotificationDialog");

            if (preivousFragment != null) {
                transaction.remove(preivousFragment);
            }

            transaction.addToBackStack(null);
            NotificationDialogFragment dialog = NotificationDialogFragment.newInstance(0, getString(R.string.error), getString(R.string.soltator_has_not_been_initialized));
            dialog.show(transaction, "commonnotificationDialog");
            return;
        }

        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
            // Handle single image being sent
            final Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (imageUri != null) {
                pd = new ProgressDialog(this);
                pd.setMessage(getString(R.string.please_wait));
                pd.show();
                // A dismissal, such as the user backing out, reports RESULT_CANCELED and finishes.
                // onEventMainThread removes this listener before its own dismiss, so a successful
                // scan is not reported as cancelled.
                pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SentToActivity.this.setResult(RESULT_CANCELED);
                        finish();
                    }
                });

                // Load, rotate and scale the shared image off the main thread
                new Thread() {
                    @Override
                    public void run() {
                        Bitmap image = null;
                        try {
                            // Picasso's get() loads synchronously and must not be called on the
                            // main thread, which is why this runs on its own thread. NO_STORE
                            // keeps the decoded bitmap out of Picasso's memory cache, since the
                            // bitmap is recycled here.
                            RequestCreator im = Picasso.get().load(imageUri);
                            im.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
                            im.noPlaceholder();

                            image = im.get();

                            int rotation;
                            // A document URI reads its rotation through getDocumentRotation only
                            // when the storage read permission is granted, which
                            // checkSelfPermission reports as 0 (PERMISSION_GRANTED). Other URIs,
                            // or a missing permission, use getImageRotation.
                            if (!DocumentsContract.isDocumentUri(SentToActivity.this, imageUri) || ContextCompat.checkSelfPermission(SentToActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                                rotation = ImportPictureActivity.getImageRotation(SentToActivity.this, imageUri);
                            } else {
                                rotation = ImportPictureActivity.getDocumentRotation(SentToActivity.this, imageUri);
                            }
                            Matrix rotate = new Matrix();
                            rotate.preRotate(rotation);
                            // createBitmap can return the source bitmap itself when no transform
                            // is needed, so the original is recycled only when a new bitmap was
                            // made.
                            Bitmap rotatedImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), rotate, true);
                            if (image != rotatedImage) {
                                image.recycle();
                                image = rotatedImage;
                            }
                        } catch (IOException ex) {
                            // On a load failure, the image is read again through BitmapFromFile
                            // without rotation correction.
                            image = BitmapFromFile.getBitmapFromUri(imageUri);
                        }

                        if (image != null) {
                            // Scaled to fit 640 by 480. The save runs on the job manager, and the
                            // result comes back as a VintageIdHolder.
                            Bitmap scaledImage = ImportPictureActivity.scaleBitmap(image, 640, 480);
                            image.recycle();
                            File imageFile = CameraImageFiles.createCameraImageFile();
                            jobManager.addJobInBackground(new ScanImageJob(scaledImage, imageFile, null));
                        } else {
                            // With no bitmap, the URI and a non-fatal exception are recorded, and
                            // the progress dialog stays up until the user dismisses it.
                            Analytics.getInstance().setCustomKey("imageUri", imageUri.toString());
                            Analytics.getInstance().recordException(new Throwable("Unable to scale bitmap"));
                        }
                    }
                }.start();
            }
        } else {
            finish();
        }
    }


    @Override
    public void onCancel() {
    }

    @Override
    public final void onConfirm(int code) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with removal in onStop across every start and stop; a
        // VintageIdHolder posted while the activity is stopped is not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageIdHolder message) {
        Intent scanPreview = new Intent(this, ScanPreviewActivity.class);
        scanPreview.putExtra("local_wine_id", message.value);
        scanPreview.putExtra("fromsendto", true);
        if (pd != null) {
            pd.setOnDismissListener(null);
            pd.dismiss();
        }
        startActivity(scanPreview);
        setResult(RESULT_OK);
        finish();
    }
}
