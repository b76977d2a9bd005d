package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.soltator.camera.CameraFragment;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.DatabaseHelper;
import app.events.FileFlagsTwo;
import app.events.FileOptions;
import app.events.IntentBundle;
import app.events.LabelScanVintageHolder;
import app.events.VintageImageHolder;
import app.navigation.ActivityNavigator;
import app.profile.ScanProgressFragment;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;

import soltator.web.app.R;

/**
 * The label camera: hosts CameraFragment, which reads its start mode from the "arg_mode" extra. A label
 * photo is shown with its scan progress until the match opens the wine; a wine-list photo goes to the
 * wine-list scanner.
 */
public class CaptureCameraActivity extends BaseActivity implements ScanProgressFragment.ScanHost {

    public View scanningContainer;
    public File imageFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screens taller than 4:3 get the full viewfinder layout, the rest the 4:3 one.
        float sizeRatio = (float) metrics.heightPixels / (float) metrics.widthPixels;
        if (sizeRatio > 4.0 / 3.0) {
            setContentView(R.layout.activity_camera);
        } else {
            setContentView(R.layout.activity_camera43);
        }
        scanningContainer = findViewById(R.id.scanning_fragment_container);
        // After recreation the fragment manager restores the camera fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new CameraFragment())
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A label photo: the image saver stored it under its file's location with a user vintage for its scan. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileFlagsTwo fileFlags) {
        LabelScan scan = DatabaseHelper.getLabelScanDao2().queryBuilder()
                .where(LabelScanDao.Properties.Image_id.eq("file://" + fileFlags.file.getAbsolutePath())).limit(1).unique();
        UserVintage userVintage = scan == null ? null : DatabaseHelper.getUserVintageDao2().queryBuilder()
                .where(UserVintageDao.Properties.Local_label_id.eq(scan.getLocal_id())).limit(1).unique();
        if (userVintage == null) {
            return;
        }
        imageFile = fileFlags.file;
        scanningContainer.setVisibility(View.VISIBLE);
        // The first flag tells that the photo was accepted while it was taken, the second the flash state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.scanning_fragment_container, ScanProgressFragment.newInstance(userVintage, fileFlags.firstFlag, false, fileFlags.secondFlag))
                .commit();
    }

    /** A wine-list photo goes to the wine-list scanner, which opens the camera again for a retake. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileOptions fileOptions) {
        Intent intent = new Intent(this, ScanningWineListImageActivity.class);
        intent.putExtra("high_res_image", fileOptions.file);
        intent.putExtra("arg_use", fileOptions.firstFlag);
        intent.putExtra("KeyFlashStatus", fileOptions.secondFlag);
        startActivity(intent);
        supportFinishAfterTransition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageImageHolder vintageImageHolder) {
        VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(vintageImageHolder.activity);
        builder.setUserVintage(vintageImageHolder.vintage);
        builder.sharedView = vintageImageHolder.imageView;
        builder.transitionName = null;
        builder.fromScreen = AnalyticsSource.SCAN;
        builder.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntentBundle intentBundle) {
        intentBundle.intent.setClass(this, UnmatchedPreviewActivity.class);
        androidx.core.content.ContextCompat.startActivity(this, intentBundle.intent, intentBundle.bundle);
        supportFinishAfterTransition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanVintageHolder holder) {
        ActivityNavigator.openLabelScan(this, holder.labelScan, holder.userVintage, holder.imageView, null);
    }

    @Override
    public File getCapturedFile() {
        return imageFile;
    }

    /** The photo is shown: the scan progress fades in over the camera, which pauses. */
    @Override
    public void onImageLoaded() {
        if (isFinishing()) {
            return;
        }
        Fragment scanning = getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
        if (scanning != null && scanning.getView() != null) {
            scanning.getView().setAlpha(1.0f);
        }
        findViewById(R.id.fragment_container).setVisibility(View.INVISIBLE);
        Fragment camera = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (camera != null) {
            camera.onPause();
        }
    }

    /** Retake: back to the camera. */
    @Override
    public void onRetakeRequested() {
        scanningContainer.setVisibility(View.INVISIBLE);
        findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
        Fragment camera = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (camera != null) {
            camera.onResume();
        }
    }
}
