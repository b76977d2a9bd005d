/*
 * Finishes the delete-account activity whenever its dialog goes away. Android dismisses a dialog
 * after cancelling it, so this also runs after a cancel.
 */
package app.prefs;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

public final class DeleteAccountDismissListener implements DialogInterface.OnDismissListener {
    public final DeleteAccountActivity activity;

    public DeleteAccountDismissListener(DeleteAccountActivity deleteAccountActivity) {
        this.activity = deleteAccountActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
