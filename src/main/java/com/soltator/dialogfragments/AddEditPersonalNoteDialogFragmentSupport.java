/*
 * Declares an empty subclass of HiltSupportFragmentBase that adds no members of its own.
 */
package com.soltator.dialogfragments;

import app.dialog.listeners.HiltSupportFragmentBase;

public class AddEditPersonalNoteDialogFragmentSupport extends HiltSupportFragmentBase {
}
