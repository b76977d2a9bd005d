package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the fragment activity's one-time injection when a context becomes available.
 */
public final class InjectContextCallback implements OnContextAvailableListener {
    public final InjectableFragmentActivity activity;

    public InjectContextCallback(InjectableFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectMembers();
    }
}
