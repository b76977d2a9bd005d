/*
 * Runs the host's member injection as soon as a context becomes available, so injection waits
 * until the host has a context.
 */
package app.listeners;

import android.content.Context;

public final class HostContextCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final MenuHostFragment host;

    public HostContextCallback(MenuHostFragment hostComponent) {
        this.host = hostComponent;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.host.injectMembers();
    }

}
