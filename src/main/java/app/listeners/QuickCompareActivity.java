package app.listeners;

import android.net.Uri;

import app.camera.PageType;
import app.events.QuickCompareHolder;
import app.jobs.PhotoUploadJob;
import app.util2.CameraImageFiles;
import app.util2.VintageUtils;

import com.birbit.android.jobqueue.JobManager;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;

import java.io.File;

/**
 * The quick compare's retry: a compare whose photo failed to upload (posted as a QuickCompareHolder
 * from the compare list's retry action) has its photo upload queued again.
 */
public final class QuickCompareActivity {

    /**
     * Queues the compare's photo again as a quick-compare upload, finding the photo as
     * CheckOfflineLabelsWorker does: the label's wine image, else the large-image cache file.
     */
    public static void retryFailedUpload(QuickCompareHolder holder, JobManager jobManager) {
        QuickCompare quickCompare = holder.quickCompare;
        if (quickCompare == null) {
            return;
        }
        LabelScan labelScan = quickCompare.getLabelScan();
        if (labelScan == null) {
            return;
        }
        Uri imageUrl;
        if (labelScan.getWineImage() != null) {
            imageUrl = VintageUtils.getImageUri(labelScan.getWineImage());
        } else {
            imageUrl = Uri.parse(CameraImageFiles.getLargeImageCacheDir() + labelScan.getImage_id());
        }
        if (imageUrl != null) {
            jobManager.addJobInBackground(new PhotoUploadJob(new File(imageUrl.getPath()), quickCompare.getId(),
                    PageType.QUICK_COMPARE, null));
        }
    }
}
