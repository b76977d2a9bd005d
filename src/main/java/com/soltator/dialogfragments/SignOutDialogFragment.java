/*
 * Confirms sign-out with a two-button dialog and reports the result to the host. onAttach requires
 * the host context to implement SignOutListener. The sign-out button then calls signOut(false),
 * and every close, whether by button or by cancel, reaches onSignOutDismissed through onDismiss.
 * Each show and each button press is also sent to analytics.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.analytics.AnalyticsTracker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class SignOutDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
    public final String TAG = "SignOutDialogFragment";
    public SignOutListener listener;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // Failing at attach lets onClick, onCancel and onDismiss use listener without null checks;
        // a host without the interface gets an IllegalArgumentException.
        if(context instanceof SignOutListener)
            listener = (SignOutListener) context;
        else
            throw new IllegalArgumentException("Activity must implement Callbacks");
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface)
    {
        super.onCancel(dialogInterface);
        listener.onSignOutDismissed();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Dismissal also runs onDismiss, which notifies the listener before the button-specific
        // work below.
        dialog.dismiss();
        if(which == DialogInterface.BUTTON_POSITIVE)
        {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Action", "Sign out", "Banner", "Sign out");
            // Always passes false for removeData.
            listener.signOut(false);
        }
        else if(which == DialogInterface.BUTTON_NEGATIVE)
        {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Action", "Cancel", "Banner", "Sign out");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle)
    {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Banner", "Sign out");
        FirebaseCrashlytics.getInstance().log(TAG);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.sign_out);
        builder.setMessage(R.string.sign_out_confirmation);
        builder.setNegativeButton(R.string.cancel, this);
        builder.setPositiveButton(R.string.sign_out, this);
        return builder.create();
    }

    /**
     * Runs after button presses as well as after cancels, so the host hears about every close.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        super.onDismiss(dialogInterface);
        listener.onSignOutDismissed();
    }

    public interface SignOutListener
    {
        void signOut(boolean removeData);
        void onSignOutDismissed();
    }
}
