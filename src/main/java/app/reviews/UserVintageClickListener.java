/*
 * Acts on a click for one user vintage in a log list. action 0 opens MyCellarActivity for result
 * with request code 6000, passing the vintage and local ids. Any other action shows the add/edit
 * personal note dialog and removes any copy already shown under the same tag. Entries with a
 * vintage id use the support base factory; entries without one build the dialog by hand from the
 * label id.
 */
package app.reviews;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

import app.dialog.listeners.AddEditPersonalNoteDialogFragmentBase;
import app.dialog.listeners.AddEditPersonalNoteDialogFragmentSupportBase;

/**
 * User vintage click listener
 */

public final class UserVintageClickListener implements View.OnClickListener {
    /**
     * 0 opens the cellar screen; every other value opens the note dialog.
     */
    public final int action;
    public final LogEntryAdapter mAdapter;
    public final UserVintage userVintage;

    public UserVintageClickListener(LogEntryAdapter adapter, UserVintage userVintage, int action) {
        this.action = action;
        this.mAdapter = adapter;
        this.userVintage = userVintage;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    Intent intent = new Intent(mAdapter.activity, MyCellarActivity.class);
                    intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    mAdapter.activity.startActivityForResult(intent, 6000);
                    return;
                }
            default:
                {
                    // Which dialog builder runs depends only on whether the user vintage has a
                    // vintage id.
                    if (userVintage.getVintage_id() != null) {
                        FragmentManager supportFragmentManager = mAdapter.activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // Any dialog already shown under this tag is removed in the same
                        // transaction that shows the new one.
                        Fragment fragment = mAdapter.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                        if (fragment != null) {
                            transaction.remove(fragment);
                        }
                        // Adding the transaction to the back stack means popping it reverses the
                        // transaction and takes the dialog away.
                        transaction.addToBackStack(null);
                        // The factory receives the vintage id, the local id, null and the current
                        // note.
                        AddEditPersonalNoteDialogFragmentSupportBase.newInstance(userVintage.getVintage_id(), userVintage.getLocal_id(), null, userVintage.getPersonal_note())
                                .show(transaction, "AddEditPersonalNoteDialog");
                    } else {
                        FragmentManager supportFragmentManager = mAdapter.activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        Fragment fragment = mAdapter.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                        if (fragment != null) {
                            transaction.remove(fragment);
                        }
                        transaction.addToBackStack(null);
                        long localLabelId = userVintage.getLocal_label_id();
                        Long localId = userVintage.getLocal_id();
                        String personalNote = userVintage.getPersonal_note();
                        int style = AddEditPersonalNoteDialogFragmentBase.RESULT_NONE;
                        AddEditPersonalNoteDialogFragment noteDialog = new AddEditPersonalNoteDialogFragment();
                        Bundle bundle = new Bundle();
                        // The label id is always set. The user vintage id is set only when
                        // present, and the note only alongside it and only when not empty.
                        // Example: with no local id only arg_label_id is sent, even if a note
                        // exists.
                        bundle.putLong("arg_label_id", localLabelId);
                        if (localId != null) {
                            bundle.putLong("arg_uservintage_id", localId);
                            if (!TextUtils.isEmpty(personalNote)) {
                                bundle.putString("arg_personal_note", personalNote);
                            }
                        }
                        noteDialog.setArguments(bundle);
                        // Shown through the transaction that has already removed any older dialog.
                        noteDialog.show(transaction, "AddEditPersonalNoteDialog");
                    }
                    return;
                }
        }
    }
}
