/*
 * Reacts to a dialog being dismissed on one of four screens, chosen by the mode given at
 * construction, which also decides the cast of the stored activity. Mode 0 notifies a profile
 * screen, 1 cancels and closes picture import, 2 closes account deletion, and any other value acts
 * as a back press on the wine search editor.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import com.soltator.activities.BaseActivity;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.usercorrections.activities.EditWineSearchActivity;
import profile.ProfileActivityState;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final BaseActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ((ProfileActivityState) this.activity).onDialogDismissed();
                return;
            case 1:
                Activity importPictureActivity = (ImportPictureActivity) this.activity;
                int i = ImportPictureActivity.DEFAULT_FLAGS;
                // 0 is Activity.RESULT_CANCELED, so the caller sees the import as cancelled.
                importPictureActivity.setResult(0);
                importPictureActivity.finish();
                return;
            case 2:
                Activity deleteAccountActivity = (DeleteAccountActivity) this.activity;
                int i2 = DeleteAccountActivity.DEFAULT_STATE;
                deleteAccountActivity.finish();
                return;
            default:
                ComponentActivity editWineSearchActivity = (EditWineSearchActivity) this.activity;
                int i3 = EditWineSearchActivity.FIRST_PAGE;
                // Routes through back handling rather than finish, so the activity's own back
                // behaviour applies.
                editWineSearchActivity.onBackPressed();
                return;
        }
    }

    public DialogDismissListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }
}
