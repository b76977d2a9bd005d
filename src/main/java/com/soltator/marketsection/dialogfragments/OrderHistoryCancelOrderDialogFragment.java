/*
 * Shows a confirmation dialog for cancelling one order, titled with the purchase id from the
 * "purchase_id" argument. A host context that implements OnCancelOrderListener is captured in
 * onAttach. A tap on the positive button passes the purchase id back to that host, which does the
 * cancelling itself.
 */
package com.soltator.marketsection.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.marketsection.R;

public class OrderHistoryCancelOrderDialogFragment extends DialogFragment {

    public OnCancelOrderListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement the interface, listener stays null and the positive
        // button then only dismisses the dialog.
        if (context instanceof OnCancelOrderListener) {
            listener = (OnCancelOrderListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown, since a null bundle throws here; a
        // missing key gives a null id, which is still formatted into the title and passed to the
        // listener.
        final String purchaseId = getArguments().getString("purchase_id");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.order_cancel_id, purchaseId));
        builder.setPositiveButton(R.string.order_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (listener != null) {
                    listener.onCancelOrder(purchaseId);
                }
            }
        });
        builder.setCancelable(true);

        return builder.create();
    }

    public interface OnCancelOrderListener {
        void onCancelOrder(String purchaseId);
    }

}
