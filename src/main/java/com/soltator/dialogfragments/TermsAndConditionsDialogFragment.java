package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.dialog.listeners.ClickDispatcher;

import soltator.web.app.R;

/**
 * Asks the user to accept the terms of use before signing up. Accepting tells the callback and
 * closes the dialog; cancelling only closes it.
 */
public class TermsAndConditionsDialogFragment extends DialogFragment {

    public interface Callback {
        void onAccept();
    }

    public Callback mCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.new_profle_terms_of_use_title);
        builder.setMessage(R.string.new_profle_terms_of_use_message);
        // The click is handled in onStart, so the dialog stays until the callback has run.
        builder.setPositiveButton(R.string.new_profle_terms_of_use_positive, null);
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button acceptButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            acceptButton.setOnClickListener(new ClickDispatcher(this, 0));
        }
    }
}
