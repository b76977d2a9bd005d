/*
 * Shows a non-cancelable dialog with two pickers and reports the choice to the hosting activity: a
 * quantity from 1 to 12 on the left and a volume on the right. onAttach requires the activity to
 * implement VolumeQuantityListener. onCreateDialog fills the volume picker with names in ascending
 * id order, and onClick reruns the same ordered query so the picker index maps back to the same
 * Volume. Both pickers are public fields assigned in onCreateDialog, so onClick depends on the
 * dialog having been built first.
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

import app.core.DatabaseHelper;

import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.VolumeDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class AddPriceQuantityDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public NumberPicker leftPicker;
    public NumberPicker rightPicker;
    public VolumeQuantityListener listener;

    public final String TAG = AddPriceQuantityDialogFragment.class.getSimpleName();

    /**
     * Turning cancel off means back presses and outside touches do nothing; the dialog closes only
     * through its buttons.
     */
    public AddPriceQuantityDialogFragment()
    {
        setCancelable(false);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throwing here makes a host without the callback fail at attach time instead of at the
        // first button press.
        if(!(context instanceof VolumeQuantityListener))
        {
            throw new ClassCastException("activity must implement callbacks");
        }
        this.listener = (VolumeQuantityListener)context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The order must match the one used in onCreateDialog; otherwise the picker index
            // would select a different volume.
            QueryBuilder<Volume> queryBuilder = DatabaseHelper.getVolumeDao2().queryBuilder();
            queryBuilder.orderAsc(VolumeDao.Properties.Id);
            List<Volume> list = queryBuilder.list();
            // Skipped if the volume table is empty, because the picker then shows one blank entry
            // at index 0 while the list is empty.
            if (rightPicker.getValue() < list.size()) {
                listener.onVolumeQuantitySelected(list.get(rightPicker.getValue()), leftPicker.getValue());
            }
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log(TAG);
        // Only the size of this list is used, which gives the quantity picker a maximum of 12.
        final List<Integer> quantityValues = new ArrayList<>(Arrays.asList(1,2,3,4,5,6,7,8,9,10,11,12));

        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.add_price_quantity_selector, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setTitle(R.string.change_quantity);
        alert.setPositiveButton(R.string.change, this);
        alert.setNegativeButton(R.string.cancel, this);
        alert.setView(dialogLayout);

        Dialog dialog = alert.create();

        leftPicker = dialogLayout.findViewById(R.id.numberPickerLeft);
        rightPicker = dialogLayout.findViewById(R.id.numberPickerRight);

        leftPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        leftPicker.setMaxValue(quantityValues.size());
        leftPicker.setMinValue(1);
        leftPicker.setFocusable(true);
        leftPicker.setValue(1);
        leftPicker.setFocusableInTouchMode(true);

        rightPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Picker indexes run from 0 to count-1, for example 0..4 for 5 volumes. With no volumes,
        // count-1 is -1 and is clamped to 0.
        int maxValue = (int)(DatabaseHelper.getVolumeDao2().count() - 1);
        rightPicker.setMaxValue(Math.max(maxValue, 0));
        rightPicker.setMinValue(0);
        rightPicker.setFocusable(true);
        int countVolumes = (int) DatabaseHelper.getVolumeDao2().count();
        // Sized by the row count so each picker index gets exactly one label.
        String[] numbers = new String[countVolumes];
        QueryBuilder<Volume> queryBuilder = DatabaseHelper.getVolumeDao2().queryBuilder();
        queryBuilder.orderAsc(VolumeDao.Properties.Id);
        int i = 0;
        for (Volume volume : queryBuilder.list()) {
            if(volume.getName() != null)
            {
                numbers[i] = volume.getName();
            }
            else
            {
                // A missing name is reported to Crashlytics and replaced with a localized
                // placeholder, so every index still has a label.
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Volume name from local db was null for id: " + volume.getId()));
                numbers[i] = getString(R.string.localized_unknown);
            }
            i++;
        }

        // The picker's single index 0 needs a displayed value, so an empty table shows one blank
        // entry.
        if(numbers.length == 0)
        {
            numbers = new String[]{" "};
        }

        rightPicker.setDisplayedValues(numbers);
        rightPicker.setValue(0);
        rightPicker.setFocusableInTouchMode(true);

        return dialog;
    }

	/**
	 * Implemented by the host activity. The quantity passed is the left picker's value, from 1 to
	 * 12.
	 */
	public interface VolumeQuantityListener {
        void onVolumeQuantitySelected(Volume volume, int quantity);
    }
}
