/*
 * Lets the user pick mail, text message or Twitter as the way to tell a friend, and forwards the
 * choice to a host that implements TellAFriendListener. Clicks on the list arrive as the item
 * position, which onClick maps to a listener method.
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

public class TellAFriendDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
    public TellAFriendListener listener;
    
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // No exception is thrown when the host lacks the interface; listener then keeps whatever
        // value it had.
        if(context instanceof TellAFriendListener)
            listener = (TellAFriendListener) context;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dismiss();
        // which is the item position in the array built in onCreateDialog (0 mail, 1 text, 2
        // Twitter). Cancel sends BUTTON_NEGATIVE, a negative constant, so it matches none of
        // these.
        if(which == 0) listener.onMailSelected();
        else if(which == 1) listener.onTextSelected();
        else if(which == 2) listener.onTwitterSelected();
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle paramBundle)
    {
        FirebaseCrashlytics.getInstance().log("TellAFriendDialogFragment");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.send_via);
        // The order of this array defines the positions handled in onClick, so reordering the
        // items means changing onClick too.
        builder.setItems(new String[] {getString(R.string.mail), getString(R.string.text_message), getString(R.string.twitter)}, this);
        builder.setNegativeButton(R.string.cancel, this);
        return builder.create();
        
    }
    
    public interface TellAFriendListener
    {
        void onMailSelected();
        void onTextSelected();
        void onTwitterSelected();
    }
}
