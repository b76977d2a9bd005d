package app.listeners;

import android.content.DialogInterface;

/**
 * Button listener that closes its dialog; the code tells the dialogs that use it apart.
 */
public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public final int code;

    public DialogCloseListener(int code) {
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
