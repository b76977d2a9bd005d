/*
 * Non-cancelable yes/no dialog that reads arg_title, an optional arg_text, arg_yes_text,
 * arg_no_text and arg_calling_code from arguments the caller must set, since there is no factory
 * method. It logs its name to Crashlytics when built. The listener is the target fragment first,
 * else the host activity, and attach throws if neither implements QuestionSupportCallbacks. Unlike
 * QuestionDialogFragment, it stays open across pauses, and closing is left to the AlertDialog's
 * own button handling.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class QuestionDialogFragmentSupport extends DialogFragment implements DialogInterface.OnClickListener {
    public final String TAG = QuestionDialogFragmentSupport.class.getSimpleName();
    public QuestionSupportCallbacks callbacks;

    public QuestionDialogFragmentSupport() {
        setCancelable(false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The target fragment takes priority over the activity when both implement the interface.
        if(getTargetFragment() instanceof QuestionSupportCallbacks)
            callbacks = (QuestionSupportCallbacks) getTargetFragment();
        else if (context instanceof QuestionSupportCallbacks)
            callbacks = (QuestionSupportCallbacks) context;
        else throw new ClassCastException("activity must implement callbacks");
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // If arg_calling_code is missing, getInt returns 0, so onYes receives 0.
        if (which == DialogInterface.BUTTON_POSITIVE)
            callbacks.onYes(getArguments().getInt("arg_calling_code"));
        else if(which == DialogInterface.BUTTON_NEGATIVE)
            callbacks.onNo();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log(TAG);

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

    public interface QuestionSupportCallbacks {
        void onYes(int code);
        void onNo();
    }
}
