/*
 * Closes the capture camera activity when a dialog button is pressed; the button index is ignored,
 * so every button has the same effect.
 */
package app.listeners;

import android.content.DialogInterface;

import com.soltator.activities.CaptureCameraActivity;

public final class CaptureDismissListener implements DialogInterface.OnClickListener {

    public final CaptureCameraActivity activity;

    public CaptureDismissListener(CaptureCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
