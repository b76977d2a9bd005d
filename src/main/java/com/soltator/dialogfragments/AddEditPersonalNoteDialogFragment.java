/*
 * Declares an empty subclass of HiltFragmentBase that adds no members.
 */
package com.soltator.dialogfragments;

import app.dialog.listeners.HiltFragmentBase;

public class AddEditPersonalNoteDialogFragment extends HiltFragmentBase {
}
