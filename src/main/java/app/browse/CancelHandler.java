/*
 * Dialog cancel listener: type 0 casts the activity to VintageDeepLinkActivity and calls
 * onBackPressed, and any other type casts it to RestoreDataActivity and finishes it. A mismatched
 * activity throws ClassCastException.
 */
package app.browse;

import android.content.DialogInterface;

import com.soltator.activities.BaseActivity;
import com.soltator.settings.RestoreDataActivity;

public final class CancelHandler implements DialogInterface.OnCancelListener {
    public final BaseActivity activity;
    public final int type;

    public CancelHandler(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (type) {
            case 0:
            {
                ((VintageDeepLinkActivity) this.activity).onBackPressed();
                return;
            }
            default:
            {
                ((RestoreDataActivity) this.activity).finish();
                return;
            }
        }
    }
}
