/*
 * Registered by InjectedCompareActivityBase's constructor; once the activity has its context, it
 * asks the host to run its one-time injection.
 */
package app.adventure;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableDelegate implements OnContextAvailableListener {
    public final InjectedCompareActivityBase host;

    public ContextAvailableDelegate(InjectedCompareActivityBase host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        host.injectIfNeeded();
    }
}
