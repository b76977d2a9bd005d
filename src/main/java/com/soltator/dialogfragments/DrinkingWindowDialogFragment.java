/*
 * Lets the user pick a start year and an end year on two pickers and reports the pair to the host,
 * which onAttach requires to implement YearRangeListener. newInstance stores the initial years as
 * arguments, and onCreateDialog seeds the pickers from them and registers this fragment as their
 * change listener. After that, onValueChange enables the Done button only while the start year is
 * earlier than the end year.
 */
package com.soltator.dialogfragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class DrinkingWindowDialogFragment extends DialogFragment implements DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener {

    public NumberPicker startPicker;
    public NumberPicker endPicker;
    public YearRangeListener listener;
    public final String TAG = DrinkingWindowDialogFragment.class.getSimpleName();


    /**
     * Use this factory so the start_year and end_year arguments read in onCreateDialog are
     * present.
     */
    public static DrinkingWindowDialogFragment newInstance(int startYear, int endYear)
    {
        DrinkingWindowDialogFragment fragment = new DrinkingWindowDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("start_year" , startYear);
        bundle.putInt("end_year", endYear);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(!(context instanceof YearRangeListener))
        {
            throw new ClassCastException("activity must implement callbacks");
        }
        this.listener = (YearRangeListener) context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only Done reports the range; Cancel just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onYearRangeSelected(startPicker.getValue() ,endPicker.getValue());
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log(TAG);

        LayoutInflater inflater = getLayoutInflater();

        @SuppressLint("InflateParams") LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.drinking_window_selector, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setTitle(R.string.select_year);
        alert.setPositiveButton(R.string.done, this);
        alert.setNegativeButton(R.string.cancel, this);
        alert.setView(dialogLayout);

        Dialog dialog = alert.create();

        startPicker = dialogLayout.findViewById(R.id.numberPickerLeft);
        endPicker = dialogLayout.findViewById(R.id.numberPickerRight);

        startPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Both pickers span the current year Y plus or minus 50, so they run from Y-50 to Y+50,
        // which is 101 choices.
        startPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR) + 50);
        startPicker.setMinValue(Calendar.getInstance().get(Calendar.YEAR) - 50);
        startPicker.setFocusable(true);
        startPicker.setValue(getArguments().getInt("start_year"));
        startPicker.setFocusableInTouchMode(true);

        endPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR) + 50);
        endPicker.setMinValue(Calendar.getInstance().get(Calendar.YEAR) - 50);
        endPicker.setFocusable(true);
        endPicker.setValue(getArguments().getInt("end_year"));
        endPicker.setFocusableInTouchMode(true);

        // Both pickers are watched because a change to either one can break the start-before-end
        // rule.
        startPicker.setOnValueChangedListener(this);
        endPicker.setOnValueChangedListener(this);

        return dialog;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
        // getDialog can return null outside the dialog's lifetime, so the button is touched only
        // when a dialog exists.
        AlertDialog alertDialog = (AlertDialog)getDialog();
        if(alertDialog != null) {
            // The comparison is strict: start Y with end Y disables Done, while start Y with end
            // Y+1 enables it.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(startPicker.getValue() < endPicker.getValue());
        }
    }

    public interface YearRangeListener {
        void onYearRangeSelected(int startYear, int endYear);
    }
}
