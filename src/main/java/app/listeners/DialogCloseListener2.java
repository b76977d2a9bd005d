package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the host's injection once a context is available.
 */
public final class DialogCloseListener2 implements OnContextAvailableListener {
    public final ScanningWineListBaseActivity host;

    @Override public final void onContextAvailable(Context context) {
        host.injectIfNeeded();
    }

    public DialogCloseListener2(ScanningWineListBaseActivity host) {
        this.host = host;
    }
}
