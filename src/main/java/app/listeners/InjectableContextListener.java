/*
 * Passes each context-available callback on to the held activity's injectIfNeeded and ignores the
 * context argument.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the activity's one-time injection when a context becomes available.
 */
public final class InjectableContextListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public InjectableContextListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Whether a repeated callback injects again is decided inside injectIfNeeded, not here.
        activity.injectIfNeeded();
    }
}
