package app.listeners;

import android.content.Context;

/**
 * Triggers member injection on the host once a context is available.
 */
public final class HostContextCallback implements d.b_2 {
    public final InjectableHostActivity host;

    public HostContextCallback(InjectableHostActivity hostComponent) {
        this.host = hostComponent;
    }

    @Override
    public final void a(Context context) {
        this.host.injectMembers();
    }

}
