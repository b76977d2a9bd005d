/*
 * Closes the review order screen when its dialog is dismissed, using supportFinishAfterTransition
 * so an exit transition can play first.
 */
package checkout;

import android.content.DialogInterface;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final ReviewOrderActivity activity;

    public DismissFinishListener(ReviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.supportFinishAfterTransition();
    }
}
