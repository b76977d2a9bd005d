package com.soltator.camera;

import android.view.View;

import com.soltator.activities.CaptureCameraActivityForRetake;

/**
 * Runs once the retake camera has opened: fades out the overlay that covers the camera while it
 * starts or resumes (onRetake fades it in), then takes it out of the layout.
 */
public final class RetakeCameraHider implements Runnable {
    public final CaptureCameraActivityForRetake activity;

    public RetakeCameraHider(CaptureCameraActivityForRetake activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final View cover = activity.dummyView;
        if (cover == null) {
            return;
        }
        cover.animate().alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                cover.setVisibility(View.GONE);
            }
        });
    }
}
