package app.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Cancel of the retake camera's upload dialog (kind 0, the only one created): the upload goes on in
 * its queued job and the screen closes, as it does at once when offline.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final FragmentActivity activity;
    public final int kind;

    public CancelListener(FragmentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.supportFinishAfterTransition();
    }
}
