/*
 * Button handler for the delete-account dialogs. Kind 0 closes the activity, and any other kind
 * moves the flow to its confirm step.
 */
package app.prefs;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

public final class DeleteAccountDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DeleteAccountActivity activity;

    public DeleteAccountDialogClickListener(DeleteAccountActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        switch (this.kind) {
            case 0: {
                this.activity.finish();
                return;
            }
            default: {
                this.activity.showStep(DeleteAccountActivity.DeleteAccountStep.CONFIRM, null);
                return;
            }
        }
    }
}
