/*
 * Offers a two-item list, change wine or change year, and forwards the tapped item together with
 * the wine id from the "wine" argument. onAttach keeps the host as listener only when it
 * implements WineOrYearListener.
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

public class ChangeWineOrYearDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
	
	/**
	 * Wine id passed on when the arguments are missing or lack the "wine" key.
	 */
	public static final int DEFAULT_VALUE = 0;
	
    public WineOrYearListener listener;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		
		if(context instanceof WineOrYearListener)
		{
			this.listener = (WineOrYearListener)context;
		}
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
        // Runs for every click, including Cancel, so the dialog always closes.
        dismiss();
        Bundle bundle = getArguments();
        final long wineId = bundle != null && bundle.containsKey("wine") ? bundle.getLong("wine") : DEFAULT_VALUE;
		
		// Item positions are 0 for change wine and 1 for change year. Cancel arrives as
		// DialogInterface.BUTTON_NEGATIVE, which matches neither case and so only closes the
		// dialog.
		switch (which) {
		case 0:
			listener.onWineSelected(wineId);
			break;
		case 1:
			listener.onYearSelected(wineId);
			break;
		}
	}

    @NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
    	FirebaseCrashlytics.getInstance().log(ChangeWineOrYearDialogFragment.class.getSimpleName());
        final CharSequence[] items = new CharSequence[] {this.getString(R.string.change_wine), this.getString(R.string.change_year)};
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.change_wine_year);
        builder.setItems(items, this);
        builder.setNegativeButton(R.string.cancel, this);
        
        Dialog dialog = builder.create();
  
        return dialog;
	}
	
	public interface WineOrYearListener
	{
		void onWineSelected(long wineId);
		void onYearSelected(long wineId);
	}
}
