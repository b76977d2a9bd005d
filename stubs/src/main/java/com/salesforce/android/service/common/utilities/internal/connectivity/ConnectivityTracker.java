// Stand-in for the Salesforce Service SDK's ConnectivityTracker (service-common-utilities), which no registry serves.
// Listens for connectivity broadcasts and tells its listener when the device goes on or off line.
package com.salesforce.android.service.common.utilities.internal.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the current state and registers itself in its constructor, then on each broadcast calls
 * the listener only when that state flips. It stays registered until teardown unregisters it.
 */
public class ConnectivityTracker extends BroadcastReceiver {
    public interface Listener {
        void onConnectivityChanged(boolean connected);
    }

    private final Context context;
    private final Listener listener;
    private boolean connected;

    ConnectivityTracker(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.connected = readConnected();
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private boolean readConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Stops listening. */
    public void teardown() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        boolean now = readConnected();
        if (now != connected) {
            connected = now;
            if (listener != null) {
                listener.onConnectivityChanged(now);
            }
        }
    }

    public static class Builder {
        public ConnectivityTracker build(Context context, Listener listener) {
            return new ConnectivityTracker(context, listener);
        }
    }
}
