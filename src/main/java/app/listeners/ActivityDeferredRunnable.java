/*
 * Runs one of two deferred steps on a wine list scanner screen, chosen by the mode passed at
 * construction. Mode 0 shows the preview text and, when the launching intent carries arg_use set
 * true, clicks the use button programmatically; any other mode queues a background upload of the
 * captured image file with the screen's latitude and longitude.
 */
package app.listeners;

import android.view.View;

import java.io.File;

import com.soltator.activities.WineListScannerActivity;
import app.jobs.MenuImageUploadTask;

public final class ActivityDeferredRunnable implements Runnable {

    public final int mode; // 0: reveal preview, otherwise: launch the image task
    public final WineListScannerActivity activity;

    public ActivityDeferredRunnable(WineListScannerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                final WineListScannerActivity activity0 = activity;
                    activity0.previewText.setVisibility(View.VISIBLE);
                    if (activity0.getIntent().getBooleanExtra("arg_use", false)) {
                        activity0.useButton.performClick();
                    }
                break;

            default:
                final WineListScannerActivity activity1 = activity;
                final File file = activity1.tempImageFile;
                activity1.jobManager.addJobInBackground(new MenuImageUploadTask(file, activity1.latitude, activity1.longitude));
                // Set right after queueing, so the screen knows an upload result is pending.
                activity1.awaitingResult = true;
                break;
        }
    }
}
