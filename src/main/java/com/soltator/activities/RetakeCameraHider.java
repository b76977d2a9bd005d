package com.soltator.activities;

import android.view.View;

/**
 * Posted once the retake camera has opened: the dummy overlay that covered the camera while it
 * resumed fades out again and then leaves the layout, so the preview shows through.
 */
public final class RetakeCameraHider implements Runnable {
    public final CaptureCameraActivityForRetake activity;

    public RetakeCameraHider(CaptureCameraActivityForRetake activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final View dummyView = activity.dummyView;
        dummyView.animate().alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                dummyView.setVisibility(View.GONE);
            }
        });
    }
}
