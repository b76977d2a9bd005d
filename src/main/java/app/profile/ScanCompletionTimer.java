/*
 * Countdown timer that does its work only when it finishes. It shows flipper child sectionIndex
 * and then chooses the scan's next poll. A completed label-scan upload moves to pollAnalyzing;
 * every other case goes to pollMatching.
 */
package app.profile;

import android.os.CountDownTimer;

import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class ScanCompletionTimer extends CountDownTimer {
    public final ScanProgressFragment owner;
    public final int sectionIndex;

    /**
     * Ticks do nothing, so millisInFuture alone sets the delay before onFinish runs.
     */
    public ScanCompletionTimer(ScanProgressFragment owner, long millisInFuture, long countDownInterval, int sectionIndex) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public final void onFinish() {
        ScanProgressFragment fragment = this.owner;
        int index = this.sectionIndex;
        
        // Display the selected text flipper child
        fragment.previewTextFlipper.setDisplayedChild(index);
        
        // Check if we have a scan that's completed
        UserVintage vintage = fragment.userVintage;
        LabelScan labelScan = null;
        if (vintage != null) {
            labelScan = vintage.getLabelScan();
        }
        
        // A null vintage, a null label scan or any status other than Completed all lead to
        // pollMatching.
        if (labelScan != null && UploadStatus.Completed == labelScan.getUpload_status()) {
            // If completed, move to analyzing
            fragment.pollAnalyzing();
        } else {
            // Otherwise, poll for matching
            fragment.pollMatching();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // No tick behavior needed
    }
}
