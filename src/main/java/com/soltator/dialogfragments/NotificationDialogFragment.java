/*
 * Cancelable dialog that shows a title and a message with a single OK button and reports to a host
 * activity implementing NotificationCallbacks. OK passes the code given to newInstance to
 * onConfirm, and back or an outside touch calls onCancel. When the host does not implement the
 * interface, both events are ignored.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class NotificationDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
  public NotificationCallbacks callbacks;

  public static NotificationDialogFragment newInstance(int code, String title, String text) {
    NotificationDialogFragment fragment = new NotificationDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putString("arg_title", title);
    arguments.putString("arg_text", text);
    arguments.putInt("arg_code", code);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // callbacks stays null when the activity does not implement the interface, which is why both
    // handlers check for null.
    if(context instanceof NotificationCallbacks) callbacks = (NotificationCallbacks) context;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if(callbacks != null) {
      callbacks.onCancel();
    }
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Dismisses before reporting, so onConfirm runs while the dialog is already closing.
    dialog.dismiss();
    if(callbacks != null && which == DialogInterface.BUTTON_POSITIVE) {
      callbacks.onConfirm(getArguments().getInt("arg_code"));
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // Cancelable, so back or an outside touch reaches onCancel and its callback.
    builder.setCancelable(true);
    String title = getArguments().getString("arg_title");
    builder.setTitle(title);
    String text = getArguments().getString("arg_text");
    builder.setMessage(text);
    builder.setPositiveButton(android.R.string.ok, this);

    return builder.create();
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  public interface NotificationCallbacks {
    void onConfirm(int code);
    void onCancel();
  }
}
