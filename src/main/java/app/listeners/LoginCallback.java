/*
 * Runs the activity's injectIfNeeded as soon as a context becomes available, so
 * InjectableMagicLinkActivity does its injection at the point the context-aware lifecycle supplies
 * one.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LoginCallback implements OnContextAvailableListener {
    public final InjectableMagicLinkActivity activityHolder;

    public LoginCallback(InjectableMagicLinkActivity activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activityHolder.injectIfNeeded();
    }
}
