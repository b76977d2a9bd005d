/*
 * Dismisses the dialog on any button click; both branches of the mode switch do the same, so the
 * mode does not change behaviour.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
        case 0:
            dialog.dismiss();
            return;
        default:
            dialog.dismiss();
            return;
        }
    }

    public DismissClickListener(int mode) {
        this.mode = mode;
    }
}
