package app.dialog.listeners;

import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;

/**
 * Receives a create-new-password dialog instance through its one method.
 */
public interface CreatePasswordCallback {
    void onCreatePassword(CreateNewPasswordDialogFragment aCreateNewPasswordDialog);
}
