/*
 * Non-cancelable list dialog that offers two items, combine with account or discard, for the wines
 * on this device. It passes the integer code given to newInstance back to the host activity's
 * MergeAccountCallbacks.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class MergeAccountDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
  public MergeAccountCallbacks callbacks;

  public static MergeAccountDialogFragment newInstance(int code) {
    MergeAccountDialogFragment fragment = new MergeAccountDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putInt("code", code);
    fragment.setArguments(arguments);
    // Cancel is disabled, so the user has to pick one of the two items.
    fragment.setCancelable(false);
    return fragment;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The host activity is expected to implement MergeAccountCallbacks; otherwise callbacks stays
    // null when onClick uses it.
    if(context instanceof MergeAccountCallbacks) callbacks = (MergeAccountCallbacks) context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dismiss();

    // The code from newInstance goes back unchanged; for example, newInstance(7) followed by a tap
    // on Discard calls onDiscardAccount(7).
    final int code = getArguments().getInt("code");

    // which is the index of the tapped list item
    switch(which) {
      case 0:
        callbacks.onCombineAccount(code);
        break;
      case 1:
        callbacks.onDiscardAccount(code);
        break;
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    FirebaseCrashlytics.getInstance().log(MergeAccountDialogFragment.class.getSimpleName());

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.current_wines_on_this_device);
    // The order of this array fixes the indexes that onClick switches on: 0 is combine and 1 is
    // discard.
    builder.setItems(new String[]{getString(R.string.combine_with_account), getString(R.string.discard)}, this);
    return builder.create();
  }

  public interface MergeAccountCallbacks {
    void onCombineAccount(int code);
    void onDiscardAccount(int code);
  }
}
