/*
 * Confirms disconnecting a social provider account, with the title chosen from the provider given
 * in the arguments. The fragment needs an argument bundle holding an int arg_type that is a valid
 * SocialProvider index, and a host that implements SignOutFromListener. A positive click calls
 * onDisconnectConfirmed and any other button calls onDisconnectCancelled.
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

import app.prefs.SocialProvider;

public class SignOutFromDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
    public SignOutFromListener listener;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The type is checked here, so a host without the listener fails at attach with
        // IllegalArgumentException instead of on a click.
        if(context instanceof SignOutFromListener)
            listener = (SignOutFromListener) context;
        else
            throw new IllegalArgumentException("Activity must implement Callbacks");
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        SocialProvider provider = SocialProvider.values()[this.getArguments().getInt("arg_type")];
        // Only button presses arrive here; a back press or outside touch cancels the dialog
        // without calling either listener method.
        if(which == DialogInterface.BUTTON_POSITIVE)
            listener.onDisconnectConfirmed();
        else
            listener.onDisconnectCancelled();
    }

    @Override
    public final Dialog onCreateDialog(Bundle paramBundle)
    {
        FirebaseCrashlytics.getInstance().log("SignOutFromDialogFragment");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.cancel, this);
        builder.setPositiveButton(R.string.disconnect, this);
        // getArguments() must be non-null, and a missing arg_type reads as 0. An index outside
        // SocialProvider.values() throws ArrayIndexOutOfBoundsException.
        SocialProvider provider = SocialProvider.values()[this.getArguments().getInt("arg_type")];
        // Title chosen by the provider's position in SocialProvider
        switch(provider.ordinal())
        {
            // Ordinals above 2 match no case and leave the dialog without a title.
            case 0:
                builder.setTitle(R.string.disconnect_from_facebook);
                break;
            case 1:
                builder.setTitle(R.string.disconnect_from_twitter);
                break;
            case 2:
                builder.setTitle(R.string.disconnect_from_googleplus);
                break;
        }
        return builder.create();
    }


    public interface SignOutFromListener
    {
        void onDisconnectConfirmed();
        void onDisconnectCancelled();
    }
}
