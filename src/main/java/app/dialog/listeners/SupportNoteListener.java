/*
 * Declares a callback that is handed an AddEditPersonalNoteDialogFragmentSupport instance to work
 * with.
 */
package app.dialog.listeners;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport;

/**
 * Receives an AddEditPersonalNoteDialogFragmentSupport.
 */
public interface SupportNoteListener {
    void onSupportNoteDialog(AddEditPersonalNoteDialogFragmentSupport dialog);
}
