// Stand-in for the Salesforce Service SDK's OrientationTracker (service-common-utilities), which no registry serves.
// Listens for configuration changes and tells its listener when the screen orientation changes.
package com.salesforce.android.service.common.utilities.internal.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reads the orientation and registers itself on construction, then on each broadcast rereads it
 * and calls the listener, which may be null, only on a change. build throws without a context, and
 * teardown unregisters.
 */
public class OrientationTracker extends BroadcastReceiver {
    public interface Listener {
        void onOrientationChange(int orientation);
    }

    private final Context context;
    private final Listener listener;
    private int orientation;

    OrientationTracker(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.orientation = context.getResources().getConfiguration().orientation;
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    public int getOrientation() {
        return orientation;
    }

    /** Stops listening. */
    public void teardown() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        int now = context.getResources().getConfiguration().orientation;
        if (now != orientation) {
            orientation = now;
            if (listener != null) {
                listener.onOrientationChange(now);
            }
        }
    }

    public static class Builder {
        private Context context;
        private Listener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public OrientationTracker build() {
            if (context == null) {
                throw new IllegalStateException("context must be set");
            }
            return new OrientationTracker(context, listener);
        }
    }
}
