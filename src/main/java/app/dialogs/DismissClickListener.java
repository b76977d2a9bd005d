/*
 * Closes the dialog whose button was pressed, choosing dismiss or cancel from the kind given at
 * construction. Only kind 3 cancels; every other kind, including any value above 3, dismisses.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.checkout2.PromoCodeController;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;

            case 1:
                dialogInterface.dismiss();
                return;

            case 2:
                dialogInterface.dismiss();
                return;

            // Cancel, unlike dismiss, also runs any cancel listener registered on the dialog
            // before closing it.
            case 3:
                dialogInterface.cancel();
                return;

            default:
                // Static read kept so the controller class is initialized first.
                int defaultLevel = PromoCodeController.DEFAULT_LEVEL;
                dialogInterface.dismiss();
                return;
        }
    }
}
