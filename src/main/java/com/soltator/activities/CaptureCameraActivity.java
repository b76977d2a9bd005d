package com.soltator.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.soltator.camera.CameraFragment;

import soltator.web.app.R;

/**
 * The label camera: hosts CameraFragment, which reads its start mode from the "arg_mode" extra.
 */
public class CaptureCameraActivity extends BaseActivity {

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
        // After recreation the fragment manager restores the camera fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new CameraFragment())
                    .commit();
        }
    }
}
