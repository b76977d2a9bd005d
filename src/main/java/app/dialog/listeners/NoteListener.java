/*
 * Declares a callback that is handed an AddEditPersonalNoteDialogFragment instance.
 */
package app.dialog.listeners;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

/**
 * Receives an AddEditPersonalNoteDialogFragment.
 */
public interface NoteListener {
    void onNoteDialog(AddEditPersonalNoteDialogFragment dialog);
}
