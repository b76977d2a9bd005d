/*
 * Activity whose only visible work is a restore-from-cloud confirmation dialog shown at creation.
 * The restore button, the cancel button and dismissing the dialog are each handled by a separate
 * listener object that receives this activity, and those objects decide what happens next.
 */
package com.soltator.settings;

import android.app.AlertDialog;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import app.checkout.CancelListener;
import app.listeners.ConfirmDialogClickListener;

import soltator.web.app.R;

public class RestoreDataActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.restore_data)
                .setMessage(R.string.restore_all_your_wines_and_data_from_cloud)
                .setPositiveButton(R.string.restore, new com.facebook.login.DialogClickDispatcher(this, 9))
                .setNegativeButton(R.string.cancel, new ConfirmDialogClickListener(this, 4))
                .setOnCancelListener(new CancelListener(this, 1))
                .show();
    }
}
