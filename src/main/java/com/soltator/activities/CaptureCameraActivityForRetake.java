/*
 * Runs a camera screen for retaking the photo of an existing label scan. onCreate loads the scan
 * named by the "local_label_id" extra, finishes if the scan or its user vintage is missing, and
 * adds the camera fragment. Each captured file arrives as a FileFlagsTwo event, which stores the
 * file and shows a scanning fragment over the camera. From there the RetakeHost methods either
 * return to the camera (onRetake, onScanCancelled) or, in onUsePhoto, queue deletion of the old
 * server records, attach the new image and queue an upload. The activity is on the default
 * EventBus only between onStart and onStop.
 */
package com.soltator.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.CoreApplication;
import com.soltator.camera.CameraFragmentForRetake;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.fragments.ScanningFragmentForRetake;

import java.io.File;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.ellazo.EventTracker;
import app.util.CompatUtils;
import app.core.DatabaseHelper;
import app.events.CameraOpenedEvent;
import app.events.FileFlagsTwo;
import app.events.LabelScanList;
import app.events.LabelScanVintageHolder;
import app.events.ShootEvent;
import app.events.TimestampHolder;
import app.events.UserVintageHolder;
import app.events.UserVintagesUpdatedEvent;
import app.util4.FeatureFlags;
import app.jobs.DeleteLabelJob;
import app.jobs.DeleteUserVintageJob;
import app.jobs.LabelScanRetryJob;
import app.jobs.SaveVintageImageJob;
import app.jobs.UploadLabelScanJob;
import app.listeners.CancelListener;
import app.navigation.ActivityNavigator;
import app.analytics.AnalyticsTracker;
import app.util2.CameraImageFiles;

import soltator.web.app.R;

public class CaptureCameraActivityForRetake extends BaseActivity implements ScanningFragmentForRetake.RetakeHost {
    public static final int DEFAULT_VALUE = 0;
    public View scanningContainer;
    /**
     * Set by each FileFlagsTwo event; read by getImageFile and by onUsePhoto, which needs it
     * non-null.
     */
    public File imageFile;
    /**
     * Loaded once in onCreate from the label scan; onUsePhoto later clears its id and its scan's
     * id.
     */
    public UserVintage userVintage;
    public Long localLabelId;
    public View dummyView;
    /**
     * Wall-clock time of the latest capture, used by onRetake to keep the scanning view up for at
     * least 2000 ms.
     */
    public long captureTimeMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Height over width, so a 1920x1080 portrait screen gives about 1.78 and gets
        // activity_camera, while 1280x1024 gives 1.25 and gets activity_camera43.
        float sizeRatio = (float) (metrics.heightPixels) / (float) (metrics.widthPixels);
        double ratio = 4.0 / 3.0;
        // Different camera viewfinder ratios on different phones
        if (sizeRatio > ratio)
            setContentView(R.layout.activity_camera);
        else
            setContentView(R.layout.activity_camera43);
        scanningContainer = findViewById(R.id.scanning_fragment_container);
        dummyView = findViewById(R.id.dummy);
        // -1 is used when the extra is absent; any id whose load returns null ends the activity
        // below.
        localLabelId = getIntent().getLongExtra("local_label_id", -1);

        LabelScan labelScan = DatabaseHelper.getLabelScanDao().load(localLabelId);

        if (labelScan == null) {
            Log.w("CaptureCameraActivityForRetake", "no label");
            supportFinishAfterTransition();
            return;
        }

        userVintage = labelScan.getUserVintage();

        if (userVintage == null) {
            Log.w("CaptureCameraActivityForRetake", "no user vintage");
            supportFinishAfterTransition();
            return;
        }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the one already added.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment_container, new CameraFragmentForRetake(), null);
            ft.commit();
        }

        EventTracker tracker = analytics;
        AnalyticsTracker.AnalyticsEvent cameraFlowScreenShow = AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW_SCREEN_SHOW;
        // The event's current count is sent as the "Event occurences" value. Only trackEvent is
        // inside the try, so its failure is logged and onCreate still completes.
        Integer cameraFlowScreenShowCount = tracker.getEventCount(cameraFlowScreenShow);
        try {
            tracker.trackEvent(cameraFlowScreenShow, "Event occurences", cameraFlowScreenShowCount);
        } catch (Exception ex) {
            Log.e("CaptureCameraActivityForRetake", "error", ex);
        }
    }

    @Subscribe
    public void onEvent(LabelScanList event) {
        // Hands the received scans to a background retry job.
        jobManager.addJobInBackground(new LabelScanRetryJob(event.scans));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Code 1 matches the camera request made in onResume.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    // A denied camera permission, or an empty result from a cancelled request,
                    // closes the screen because the camera cannot run.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        supportFinishAfterTransition();
                    }
                } else {
                    supportFinishAfterTransition();
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the request is repeated each time the activity comes back
        // without the camera permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so @Subscribe handlers run only while the activity
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        CameraFragmentForRetake cameraFragment = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (cameraFragment != null) {
            // Flash is switched off before the activity stops.
            cameraFragment.cameraController.setFlashMode("flash_off");
        }
        super.onStop();
    }

    @Override
    public void onScanCancelled() {
        // Does nothing once the activity is finishing.
        if (isFinishing())
            return;

        // Makes the scanning fragment fully opaque, hides the camera container and pauses the
        // camera fragment, so the scan stays on screen without the preview.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
        View view = fragment.getView();
        if (view != null) {
            view.setAlpha(1.0f);
        }
        View container = findViewById(R.id.fragment_container);
        if (container != null) {
            container.setVisibility(View.INVISIBLE);
        }
        CameraFragmentForRetake cameraFragment = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (cameraFragment != null)
            cameraFragment.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraOpenedEvent event) {
        // Posting to the preview view's queue makes the hider run on the main thread after the
        // current message.
        findViewById(R.id.camera_preview).post(new RetakeCameraHider(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanVintageHolder holder) {
        ActivityNavigator.openLabelScan(this, holder.labelScan, holder.userVintage, holder.imageView, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShootEvent aShootEvent) {
        // The first-photo KPI is sent only once and only while online. The flag is stored after
        // tracking, so offline captures leave it unset and the next online capture sends it.
        final boolean firstPhotoTracked = preferences.getBoolean("GA_LabelCaptured", false);
        if (CompatUtils.isNetworkConnected() && firstPhotoTracked == false) {
            analytics.trackKpi("First photo", "First photo");
            FeatureFlags.putBooleanPref(preferences, "GA_LabelCaptured", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FileFlagsTwo fileFlags) {
        final UserVintage uv = userVintage;
        final File file = fileFlags.file;
        final boolean accepted = fileFlags.firstFlag;
        imageFile = file;
        // The scanning container becomes visible here; onBackPressed uses that visibility to
        // decide between retaking and leaving.
        scanningContainer.setVisibility(View.VISIBLE);
        ScanningFragmentForRetake scanningFragment = new ScanningFragmentForRetake();
        Bundle data = new Bundle();
        // The scanning fragment receives the vintage's local id and the event's first flag as
        // "accepted"; replace keeps at most one scanning fragment in the container.
        data.putLong("wine_id", uv.getLocal_id());
        data.putBoolean("accepted", accepted);
        scanningFragment.setArguments(data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.scanning_fragment_container, scanningFragment, null);
        ft.commit();
        // Stamped after the fragment is committed; onRetake measures its 2000 ms minimum from this
        // time.
        captureTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        // While the scan result is showing, back returns to the camera instead of leaving the
        // screen.
        if (scanningContainer.getVisibility() == View.VISIBLE) {
            onRetake();
        } else {
            final CameraFragmentForRetake cameraFragment = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (cameraFragment != null) {
                // Pauses the camera before the default back handling closes the activity.
                cameraFragment.cameraController.pause(true);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onUsePhoto() {
        // Both delete jobs are built from the current server ids, so they must be queued before
        // those ids are set to null below.
        jobManager.addJobInBackground(new DeleteUserVintageJob(userVintage.getId()));
        jobManager.addJobInBackground(new DeleteLabelJob(userVintage.getLabelScan().getId(), userVintage.getLabelScan().getProcessing_id()));
        userVintage.getLabelScan().setMatch_status(MatchStatus.RetryFailedUpload);
        final WineImage wineImage = new WineImage();
        wineImage.setLocation(imageFile.getName());
        // The large variation points at a file of the same name inside the large image cache
        // directory.
        wineImage.setVariation_large(Uri.parse("file://" + CameraImageFiles.getLargeImageCacheDir() + imageFile.getName()));
        DatabaseHelper.getWineImageDao().insertOrReplace(wineImage);
        userVintage.getLabelScan().setUser_id(CoreApplication.getUserId());
        userVintage.getLabelScan().setWineImage(wineImage);
        // The first update saves the new status, user and image while the scan still has its old
        // id.
        userVintage.getLabelScan().update();
        // Once the ids are cleared, both records are saved again without a server id.
        userVintage.setId(null);
        userVintage.update();
        userVintage.getLabelScan().setId(null);
        userVintage.getLabelScan().update();

        EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
        // The upload job and the TimestampHolder event both refer to the scan by local id, which
        // the cleared server id leaves unchanged.
        jobManager.addJobInBackground(new UploadLabelScanJob(userVintage.getLabelScan().getLocal_id()));
        EventBus.getDefault().post(new TimestampHolder(userVintage.getLabelScan().getLocal_id()));
        if (CompatUtils.isNetworkConnected()) {
            // Online, a cancelable progress dialog stays up with a CancelListener. Offline, the
            // screen closes at once with the upload still queued.
            ProgressDialog.show(this, null, getString(R.string.uploading_photo_string), true, true, new CancelListener(this, 0));
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onRetake() {
        final CameraFragmentForRetake cameraFragment = (CameraFragmentForRetake) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (cameraFragment != null) {
            dummyView.setVisibility(View.VISIBLE);
            dummyView.animate().alpha(1.0f);

            final View container = findViewById(R.id.fragment_container);
            // If the capture was under 2000 ms ago, the camera returns only when 2000 ms have
            // passed. For example, a capture 500 ms ago gives a delay of captureTimeMillis - (now
            // - 2000) = 1500 ms.
            if (captureTimeMillis > (System.currentTimeMillis() - 2000)) {
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the scanning view, shows the camera container at full opacity and
                        // resumes the camera fragment.
                        scanningContainer.setVisibility(View.INVISIBLE);
                        container.setVisibility(View.VISIBLE);
                        container.setAlpha(1.0f);
                        cameraFragment.onResume();
                    }
                }, captureTimeMillis - (System.currentTimeMillis() - 2000));
            } else {
                scanningContainer.setVisibility(View.INVISIBLE);
                container.setVisibility(View.VISIBLE);
                container.setAlpha(1.0f);
                cameraFragment.onResume();
            }
        } else {
            // With no camera fragment present, a new one is added instead.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.fragment_container, new CameraFragmentForRetake(), null);
            ft.commit();
        }
    }

    @Override
    public File getImageFile() {
        return imageFile;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserVintageHolder holder) {
        // Saves to the gallery only when the "save_photo" preference is on and write permission is
        // granted.
        boolean saveToGallery = preferences.getBoolean("save_photo", false);
        if (saveToGallery && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            String wine = getApplicationContext().getString(R.string.label_hint);
            // The name is the label hint, an underscore, epoch seconds and ".jpg". At
            // 1700000000123 ms it ends in "_1700000000.jpg", so two saves in the same second get
            // the same name.
            String fileName = wine + "_" + System.currentTimeMillis() / 1000L + ".jpg";
            jobManager.addJobInBackground(new SaveVintageImageJob(holder.userVintage, fileName));
        }
    }
}
