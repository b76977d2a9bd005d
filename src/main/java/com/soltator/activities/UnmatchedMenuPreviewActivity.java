/*
 * Shows the photo from a menu scan that found no match and lets the user retake it, discard it or
 * read about the scanner. Retake and back both go through leavePreview, which deletes the
 * server-side scan when a menu id was passed. It then either just closes, when opened with
 * fromsendto, or reopens capture, falling back to picture import without camera permission.
 * Discard deletes the scan and closes after logging an analytics count, and the enter transition
 * waits until the image is loaded.
 */
package com.soltator.activities;

import app.network3.UserSession;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.camera.ImportPictureActivity;
import com.soltator.views.helpers.BitmapFromFile;


import java.io.File;

import app.navigation.ActivityNavigator;

import app.camera.PageType;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

import soltator.web.app.R;

public class UnmatchedMenuPreviewActivity extends BaseActivity {

    /**
     * Default for the menu_id extra; it means there is no server scan to delete.
     */
    public static final int NO_MENU_ID = 0;
    public ImageView userImage;
    public ImageView retakeImage;
    public ImageView cancelButton;
    public TextView notWineLabel;
    public int menuId;

    /**
     * The delete request is fire-and-forget: the screen closes without waiting for
     * MenuScanDeleteCallback. The capture mode passed on is always WINE_LIST.
     */
    public void leavePreview() {
        PageType mode = PageType.WINE_LIST;
        if (menuId != NO_MENU_ID) {
            UserSession.getRestInterface().deleteMenuScan(menuId).enqueue(new MenuScanDeleteCallback());
        }
        if (getIntent().getBooleanExtra("fromsendto", false)){
           supportFinishAfterTransition();
            return;
        }
        // Without camera permission the user is sent to ImportPictureActivity instead of camera
        // capture.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            final Intent i = new Intent(UnmatchedMenuPreviewActivity.this, ImportPictureActivity.class);
            i.putExtra("mode", mode);
            startActivity(i);
        } else {
            ActivityNavigator.startCapture(this, mode);
        }
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        leavePreview();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unmatchedmenu_preview_layout);
        userImage = (ImageView) findViewById(R.id.userImage);
        notWineLabel = (TextView) findViewById(R.id.oopsNotWineLabel_txt);
        retakeImage = (ImageView) findViewById(R.id.cameraRetakeImg);
        cancelButton = (ImageView) findViewById(R.id.cameraCancelButton);

        retakeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                leavePreview();
            }
        });

        notWineLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Intent i = new Intent(UnmatchedMenuPreviewActivity.this, AboutWineListScannerActivity.class);
                UnmatchedMenuPreviewActivity.this.startActivity(i);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The incremented occurrence count is sent with the event; a failure while
                // tracking is only logged and does not stop the discard.
                Integer eventCount;
                eventCount = analytics.incrementOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD);
                try {
                    analytics.trackEvent(AnalyticsEvent.CAMERA_FLOW__BUTTON_DISCARD, "Event occurences", eventCount);
                } catch (Exception e) {
                    Log.e(UnmatchedMenuPreviewActivity.class.getSimpleName(), "error", e);
                }
                if (menuId != NO_MENU_ID) {
                    UserSession.getRestInterface().deleteMenuScan(menuId).enqueue(new MenuScanDeleteCallback());
                }
                supportFinishAfterTransition();
            }
        });

        Fade transition = new Fade();
        // The status and navigation bar backgrounds are excluded so they don't fade with the
        // content.
        transition.excludeTarget(android.R.id.statusBarBackground, true);
        transition.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setEnterTransition(transition);
        getWindow().setReturnTransition(transition);
        androidx.core.view.ViewCompat.setTransitionName(userImage, "EXTRA_IMAGE");
        // Postponed here and resumed only in the image load callbacks or when the image file is
        // absent.
        supportPostponeEnterTransition();
        menuId = getIntent().getIntExtra("menu_id", NO_MENU_ID);
        Bundle extraBundle = getIntent().getExtras();
        if (extraBundle != null) {
            final File image = (File) extraBundle.getSerializable("image");
            if (image != null && image.exists()) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(image);
                request.fit();
                request.into(userImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        supportStartPostponedEnterTransition();
                    }

                    @Override
                    public void onError(Exception e) {
                        // If Picasso fails, the file is decoded directly so the preview still
                        // shows, and the transition starts either way.
                        userImage.setImageBitmap(BitmapFromFile.getBitmapFromFile(image));
                        supportStartPostponedEnterTransition();
                    }
                });
            } else {
                supportStartPostponedEnterTransition();
            }
        }
    }
}
