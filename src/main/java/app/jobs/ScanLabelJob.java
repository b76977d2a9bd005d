/*
 * Turns a shortcut URI into a label scan. The constructor reads the image URL and page mode from
 * the scan_label_url and scan_mode query parameters. onRun downloads that image to a file, saves
 * it through ImageSaver, and posts FileOptions for wine lists or FileFlagsTwo for other modes;
 * errors in either step are logged, not thrown.
 */
package app.jobs;

import android.net.Uri;
import android.util.Log;

import com.soltator.jsonModels.Mode;

import java.io.File;

import app.camera.ImageSaver;
import app.camera.PageType;
import app.util2.CameraImageFiles;
import app.events.FileFlagsTwo;
import app.events.FileOptions;

/**
 * Scan Label intent job.
 */
public final class ScanLabelJob extends com.birbit.android.jobqueue.Job {
    public static final String TAG = ScanLabelJob.class.getSimpleName();

    public Uri labelUri;
    public PageType mode = PageType.SINGLE;

    public ScanLabelJob(Uri shortcutUri) {
        // Extends the library Job directly, so BaseApiJob's network rule and retry policy do not
        // apply.
        super(new com.birbit.android.jobqueue.Params(1));

        try {
            if (shortcutUri != null) {
                // labelUri is set before mode, so an invalid scan_mode throws after labelUri is
                // assigned, and the job keeps that URI with mode SINGLE.
                labelUri = Uri.parse(shortcutUri.getQueryParameter("scan_label_url"));
                mode = PageType.valueOf(shortcutUri.getQueryParameter("scan_mode"));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
        }
    }

    /**
     * Run the actual job here.
     */
    @Override
    public final void onRun() throws Throwable {
        // If the job is cancelled, it returns at once.
        if (isCancelled()) {
            return;
        }

        try {
            if (labelUri != null && mode != null) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }

                File file = CameraImageFiles.downloadImageToFile(labelUri);
                ImageSaver.saveImage(file, mode, Mode.LISTED);

                if (PageType.WINE_LIST.equals(mode)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FileOptions(file, true, false));
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FileFlagsTwo(file, true, false));
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
        }
    }

    @Override
    public final void onAdded() {
        // Empty
    }

    /**
     * Called when a job is cancelled.
     */
    @Override
    public final void onCancel(int runCount, Throwable e) {
        Log.e(TAG, "cancelled");
    }

    @Override
    public final com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable e, int runCount, int maxRunCount) {
        return null;
    }
}
