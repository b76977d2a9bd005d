/*
 * State picker dialog backed by a UsStateAdapter. Tapping a row sends that row's value to the host
 * activity's CountryChangeListener.onStateSelected, and Cancel only dismisses the dialog.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.UsStateAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

import app.contracts.CountryChangeListener;

public class SelectStateDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public UsStateAdapter adapter;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dismiss();
        if(which != Dialog.BUTTON_NEGATIVE) {
            // which indexes the adapter's states array directly; entries that are not Strings are
            // skipped, so only String rows reach the listener.
            Object state = adapter.states[which];
            if (state instanceof String) {
                ((CountryChangeListener) getActivity()).onStateSelected((String) state);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log("SelectStateDialogFragment");
        adapter = new UsStateAdapter(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_state);
        builder.setAdapter(adapter, this);
        builder.setNegativeButton(R.string.cancel, this);
        return builder.create();
    }
}
