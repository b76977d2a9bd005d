package com.stripe.android.view;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

/**
 * The app's dialog button listener of several screens (the shrinker placed it in this package);
 * kind picks the branch, and target must be the type that branch casts it to.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 5: {
                // "Yes" to deleting the account goes on to its confirmation step.
                ((DeleteAccountActivity) target).showStep(DeleteAccountActivity.DeleteAccountStep.CONFIRM, null);
                break;
            }
            default: {
                // Kinds 4 (close of the checkout feedback question) and 6 (OK on the wine data
                // error, whose dismiss listener leaves the screen) only close the dialog.
                dialog.dismiss();
                break;
            }
        }
    }
}
