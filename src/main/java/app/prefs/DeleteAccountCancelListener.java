/*
 * Closes the delete-account activity when its dialog is cancelled, for example by the back button,
 * so the screen is not left open without its dialog.
 */
package app.prefs;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

public final class DeleteAccountCancelListener implements DialogInterface.OnCancelListener {
    public final DeleteAccountActivity activity;

    public DeleteAccountCancelListener(final DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
