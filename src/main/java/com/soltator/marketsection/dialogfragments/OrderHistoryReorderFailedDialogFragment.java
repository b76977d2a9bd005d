/*
 * Shows an alert saying a reorder failed, with a positive button that opens the details screen for
 * the order named by the "purchase_id" argument. The id is read once while the dialog is built and
 * captured by the click handler, which puts it into the launch intent under the same key.
 */
package com.soltator.marketsection.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;

public class OrderHistoryReorderFailedDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String purchaseId = getArguments().getString("purchase_id");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.order_history_reorder_failed_title);
        builder.setMessage(R.string.order_history_reorder_failed_message_overview);
        builder.setPositiveButton(R.string.order_history_open_details, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(OrderHistoryReorderFailedDialogFragment.this.getActivity(), OrderHistoryDetailsActivity.class);
                intent.putExtra("purchase_id", purchaseId);
                // The activity is started through the fragment rather than the activity, so any
                // result is delivered to this fragment's onActivityResult with request code 4554.
                startActivityForResult(intent, 4554);
            }
        });
        builder.setCancelable(true);

        return builder.create();
    }
}
