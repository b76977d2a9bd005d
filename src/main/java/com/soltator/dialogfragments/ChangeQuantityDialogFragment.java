/*
 * Shows a non-cancelable dialog with a single number picker and passes the chosen quantity to the
 * hosting activity, which onAttach requires to implement QuantityListener. The picker runs from 1
 * up to the "max_bottles" argument. The fragment must therefore carry arguments with that key
 * before onCreateDialog runs.
 */
package com.soltator.dialogfragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class ChangeQuantityDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public NumberPicker numberPicker;
    public QuantityListener listener;
    public final String TAG = ChangeQuantityDialogFragment.class.getSimpleName();

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(!(context instanceof QuantityListener))
        {
            throw new ClassCastException("activity must implement callbacks");
        }
        this.listener = (QuantityListener)context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both buttons dismiss the dialog; only the positive button reports the value.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onQuantityChanged(numberPicker.getValue());
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log(TAG);
        LayoutInflater inflater = getLayoutInflater();
        // The layout's root is the NumberPicker itself, so it is cast and used directly as the
        // dialog's view.
        @SuppressLint("InflateParams") NumberPicker dialogLayout = (NumberPicker) inflater.inflate(R.layout.new_dialog, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setTitle(R.string.change_quantity);
        alert.setPositiveButton(R.string.change, this);
        alert.setNegativeButton(R.string.cancel, this);
        alert.setView(dialogLayout);

        Dialog dialog = alert.create();

        numberPicker = dialogLayout;
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Reads the upper bound from the arguments; for example, max_bottles 6 offers the choices
        // 1 to 6.
        numberPicker.setMaxValue(getArguments().getInt("max_bottles"));
        // Raising the minimum to 1 also lifts the picker's starting value from 0 to 1, so an
        // untouched picker reports 1.
        numberPicker.setMinValue(1);
        numberPicker.setFocusable(true);
        numberPicker.setFocusableInTouchMode(true);

        return dialog;
    }

	public interface QuantityListener {
        void onQuantityChanged(int value);
    }
}
