package app.checkout;

import android.content.DialogInterface;

import com.soltator.activities.BaseActivity;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.RestoreDataActivity;

/**
 * Handles a dialog cancel differently depending on the screen that opened it.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int type;
    public final BaseActivity activity;

    public CancelListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

        // Type 0 is used by the link activity's loading dialog, so cancelling acts like pressing
        // back; type 1 finishes the restore-data screen; any other type casts to the delete-account
        // screen and finishes it.
        switch (type) {
            case 0:
                ((VCLinkActivityBase) activity).onBackPressed();
                break;
            case 1:
                ((RestoreDataActivity) activity).finish();
                break;
            default:
                ((DeleteAccountActivity) activity).finish();
                break;
        }
    }
}
