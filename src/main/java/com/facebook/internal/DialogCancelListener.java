package com.facebook.internal;

import android.content.DialogInterface;

import com.soltator.marketsection.activities.UpsellingActivity;

/**
 * Dialog cancel listener; kind picks the branch, and target must be the type that branch casts
 * it to.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final Object target;
    public final int kind;

    public DialogCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 2:
                // Back on the leave-cart warning is a second back press: the warning counts as
                // shown, so the screen is left.
                ((UpsellingActivity) target).onBackPressed();
                break;
        }
    }
}
