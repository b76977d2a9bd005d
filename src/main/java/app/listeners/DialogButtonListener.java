/*
 * Closes a dialog when one of its buttons is clicked, with kind choosing the call: kind 0 and any
 * unlisted kind dismiss it, kinds 1 and 2 cancel it, and the clicked button is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.soltator.activities.NewProfileActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;


public final class DialogButtonListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public DialogButtonListener(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (kind)
        {
            case 0:
                int noError = NewProfileActivity.DEFAULT_MODE;
                dialog.dismiss();
                break;
            case 1:
                // cancel, unlike dismiss, first notifies the dialog's cancel listener and then
                // closes the dialog.
                dialog.cancel();
                break;
            case 2:
                int resultCode = OrderSummaryBaseActivity.DEFAULT_RESULT_CODE;
                dialog.cancel();
                break;
            default:
                dialog.dismiss();
        }
    }
}
