/*
 * Calls the link activity's one-time injection when its context becomes available, through
 * injectIfNeeded on the stored activity.
 */
package app.checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class VCLinkContextListener implements OnContextAvailableListener {

    public final VCLinkInjectableActivity activity;

    public VCLinkContextListener(VCLinkInjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
