/*
 * Dialog click handler that finishes the preview activity for any button; which is ignored.
 */
package app.camera;

import android.content.DialogInterface;

import com.soltator.camera.ScanPreviewActivity;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final ScanPreviewActivity activity;

    public DismissListener(ScanPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
