/*
 * Calls injectOnce on the owning activity whenever its context becomes available; injectOnce
 * itself makes repeated calls harmless.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final DecimalReviewBaseActivity owner;

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.injectOnce();
    }

    public ContextAvailableListener(DecimalReviewBaseActivity owner) {
        this.owner = owner;
    }
}
