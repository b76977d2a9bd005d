/*
 * Calls the host's injectMembers once androidx reports that the activity's context is available.
 * The context argument itself is not used.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final MainActivityBase host;

    public MainActivityContextListener(MainActivityBase host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        host.injectMembers();
    }
}
