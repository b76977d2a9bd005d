/*
 * Asks whether to delete or save a scan, under a title saying that only wines are recognized, and
 * forwards the choice to the host. onAttach keeps the host only when it implements
 * ScanConfirmListener.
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

public class ConfirmScanDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	public ScanConfirmListener listener;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		
		if(context instanceof ScanConfirmListener)
		{
			this.listener = (ScanConfirmListener)context;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dismiss();
		// Position 0 deletes and position 1 saves. Cancel sends DialogInterface.BUTTON_NEGATIVE,
		// which matches no case, so the dialog just closes.
		switch (which) {
		case 0:
			listener.onDeleteScan();
			break;
		case 1:
			listener.onSaveScan();
		}
	}

    @NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log(ConfirmScanDialogFragment.class.getSimpleName());
        // Item order fixes the positions handled in onClick.
        final CharSequence[] items = new String[] {this.getString(R.string.delete_scan), this.getString(R.string.save_scan)};
		
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.soltator_recognizes_wines_not_beers_sodas);
        builder.setItems(items, this);
        builder.setNegativeButton(R.string.cancel, this);
        
        Dialog dialog = builder.create();
  
        return dialog;
	}
	
	public interface ScanConfirmListener
	{
		void onDeleteScan();
		void onSaveScan();
	}

}
