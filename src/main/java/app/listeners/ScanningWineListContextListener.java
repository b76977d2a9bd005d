/*
 * Calls the host activity's injectIfNeeded once androidx reports that its context is available,
 * before onCreate runs. The context passed in is not used.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ScanningWineListContextListener implements OnContextAvailableListener {
    public final ScanningWineListBaseActivity host;

    @Override public final void onContextAvailable(Context context) {
        host.injectIfNeeded();
    }

    public ScanningWineListContextListener(ScanningWineListBaseActivity host) {
        this.host = host;
    }
}
