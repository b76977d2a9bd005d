/*
 * Non-cancelable dialog for editing a cellar note of at most maxLength characters, prefilled from
 * the arg_note argument. A CharacterCountWatcher built with this fragment follows the text as it
 * changes. Save hands the text to the host activity as a CellarNoteListener, and both buttons
 * dismiss the dialog.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.dialog.listeners.CharacterCountWatcher;

import app.contracts.CellarNoteListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class MyCellarNoteDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Character cap used both by the LengthFilter and by the initial characters-left text, so
     * changing it keeps the two in step.
     */
    public int maxLength = 512;

    public String note;

    public EditText commentsEdit;

    public TextView charactersRemainingView;

    public MyCellarNoteDialogFragment() {
        setCancelable(false);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log("MyCellarNoteDialogFragment");

        Bundle args = getArguments();
        // Arguments must be set before the dialog is built; an absent arg_note leaves the field
        // empty.
        note = args.getString("arg_note");
        View v = getLayoutInflater().inflate(R.layout.user_data_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.note);
        builder.setCancelable(false);
        builder.setView(v);
        builder.setPositiveButton(R.string.save_action, this);
        builder.setNegativeButton(R.string.cancel, this);

        commentsEdit = (EditText) v.findViewById(R.id.edtComments);
        charactersRemainingView = (TextView) v.findViewById(R.id.txtCharectersRemaining);
        // The LengthFilter rejects characters past maxLength, whether typed, pasted or set in
        // code.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        commentsEdit.setFilters(filterArray);
        // Shows the full count first, for example 512 left. The watcher is registered before
        // setText, so a prefilled note updates the count straight away.
        charactersRemainingView.setText(String.format(getString(R.string.charactersLeft), maxLength));
        commentsEdit.addTextChangedListener(new CharacterCountWatcher(this));

        if (!TextUtils.isEmpty(note)) {
            commentsEdit.setText(note);
            // Moves the cursor to the end of the prefilled note.
            commentsEdit.setSelection(commentsEdit.getText().length());
        }

        return builder.create();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((CellarNoteListener) getActivity()).onNoteSaved(commentsEdit.getText().toString());
        }
        dismiss();
    }
}
