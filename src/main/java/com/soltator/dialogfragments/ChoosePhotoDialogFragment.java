/*
 * Lists photo options and forwards the tapped one to the hosting activity, which onAttach requires
 * to implement PhotoChoiceListener.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class ChoosePhotoDialogFragment extends DialogFragment implements DialogInterface.OnClickListener  {
    public final String TAG = ChoosePhotoDialogFragment.class.getSimpleName();
	public PhotoChoiceListener listener;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		
		if(!(context instanceof PhotoChoiceListener))
		{
			throw new ClassCastException("activity must implement callbacks");
		}
		this.listener = (PhotoChoiceListener)context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Index 0 takes a photo and index 1 opens the library. Index 2, the note text item, and
		// the Cancel button only close the dialog.
		if(which == 0)
		{
			listener.onTakePhoto();
		}
		else if(which == 1)
		{
            listener.onChooseFromLibrary();
		}
	}

    @NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log(TAG);

        // This order fixes the indexes checked in onClick, so reordering the items changes which
        // callback fires.
        final CharSequence[] items = new CharSequence[] { this.getString(R.string.takePhoto) , this.getString(R.string.chooseFromLibrary), this.getString(R.string.choosePhotoNoteText) };
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setTitle(R.string.choosePhoto);
	    builder.setItems(items, this);
	    builder.setNegativeButton(R.string.cancel, this);
	    
	    Dialog dialog = builder.create();

        return dialog;
	}
	
	public interface PhotoChoiceListener
	{
		void onTakePhoto();
		void onChooseFromLibrary();
	}
}
