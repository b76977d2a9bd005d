/*
 * Calls the owning fragment's injectMembers as soon as a context becomes available, so injection
 * waits until a context exists.
 */
package app.listeners;

import android.content.Context;

public final class ContextCallback implements androidx.activity.contextaware.OnContextAvailableListener {

    public final MenuHostFragment owner;

    public ContextCallback(MenuHostFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.injectMembers();
    }
}
