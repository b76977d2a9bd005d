package transfer;

import api.ProgressTracker;

/**
 * Shows the progress of an upload, as a fraction from 0 to 1, on its target.
 */
public final class UploadProgressListener implements ProgressTracker.Listener {

    /**
     * What shows the progress.
     */
    public interface Target {
        void setProgress(float progress);
    }

    public final Target target;

    public UploadProgressListener(Target target) {
        this.target = target;
    }
}
