/*
 * Non-cancelable yes/no dialog with a caller-chosen title, an optional message and custom button
 * labels. Its listener is the target fragment first, else the host activity; attach throws if
 * neither implements QuestionCallbacks. Yes passes the calling code to onYes and No calls onNo.
 * The dialog also dismisses itself whenever the fragment pauses, without calling either callback.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class QuestionDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
  public QuestionCallbacks callbacks;

  public static QuestionDialogFragment newInstance(int callingCode, String title, String text, String yesText, String noText) {
    QuestionDialogFragment fragment = new QuestionDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putString("arg_title", title);
    // The message key is stored only when text is non-null, so onCreateDialog can use containsKey
    // to skip setMessage.
    if (text != null) {
      arguments.putString("arg_text", text);
    }
    arguments.putString("arg_yes_text", yesText);
    arguments.putString("arg_no_text", noText);
    arguments.putInt("arg_calling_code", callingCode);
    fragment.setArguments(arguments);
    return fragment;
  }

  public QuestionDialogFragment() {
    setCancelable(false);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The target fragment takes priority: a fragment set as target gets the answer even when the
    // activity also implements QuestionCallbacks.
    if(getTargetFragment() instanceof QuestionCallbacks)
      callbacks = (QuestionCallbacks) getTargetFragment();
    else if (context instanceof QuestionCallbacks)
      callbacks = (QuestionCallbacks) context;
    else throw new ClassCastException("activity must implement callbacks");
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // Any button other than positive or negative reaches no callback.
    if(which == DialogInterface.BUTTON_POSITIVE)
      callbacks.onYes(getArguments().getInt("arg_calling_code"));
    else if(which == DialogInterface.BUTTON_NEGATIVE)
      callbacks.onNo();

  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setCancelable(false);
    String title = getArguments().getString("arg_title");
    builder.setTitle(title);
    if (getArguments().containsKey("arg_text")) {
      String text = getArguments().getString("arg_text");
      builder.setMessage(text);
    }
    builder.setPositiveButton(getArguments().getString("arg_yes_text"), this);
    builder.setNegativeButton(getArguments().getString("arg_no_text"), this);
    return builder.create();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // A pause, such as rotation or leaving the app, closes the dialog with no answer.
    // dismissAllowingStateLoss avoids an exception when state has already been saved.
    dismissAllowingStateLoss();
  }

  public interface QuestionCallbacks {
    /**
     * Receives the calling code stored in the arguments.
     */
    void onYes(int code);
    void onNo();
  }
}
