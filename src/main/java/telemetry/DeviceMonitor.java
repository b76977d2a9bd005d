/*
 * Forwards orientation, connectivity and foreground changes to the service manager as analytics
 * events tagged "KB" with the session id. Each of the three callbacks reads serviceManager once
 * into a local and sends only when it is set. Events that arrive while it is null are dropped, not
 * queued. The tracker fields are stored here but are not started by this class.
 */
package telemetry;

import android.content.res.Configuration;

import com.salesforce.android.service.common.utilities.internal.connectivity.ConnectivityTracker;
import com.salesforce.android.service.common.utilities.internal.device.OrientationTracker;

import analytics.events.BackgroundedEvent;
import analytics.events.ConnectivityEvent;
import analytics.events.OrientationEvent;
import app.lifecycle.ForegroundTracker;
import display.DeviceOrientation;

/**
 * Reports the device's changes while the knowledge screen runs: orientation, connectivity, and the
 * app going to the background or coming back. Nothing is sent while no service manager is set.
 */
public final class DeviceMonitor implements OrientationTracker.Listener, ConnectivityTracker.Listener,
        ForegroundTracker.StateListener {
    public final ForegroundTracker foregroundTracker;
    public final String sessionId;
    /**
     * Set from outside; while it is null, every change is dropped.
     */
    public ServiceManager serviceManager;
    public OrientationTracker orientationTracker;
    public ConnectivityTracker connectivityTracker;

    public DeviceMonitor(ForegroundTracker foregroundTracker, String sessionId) {
        this.foregroundTracker = foregroundTracker;
        this.sessionId = sessionId;
    }

    @Override
    public void onOrientationChange(int orientation) {
        // Reading the field once keeps the null check and the send on the same value, even if the
        // field is cleared in between.
        ServiceManager manager = serviceManager;
        if (manager != null) {
            // Landscape maps to 90 degrees; portrait and any other value map to 0.
            int degrees = orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0;
            manager.send(new OrientationEvent("KB", sessionId, new DeviceOrientation(degrees)));
        }
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        ServiceManager manager = serviceManager;
        if (manager != null) {
            manager.send(new ConnectivityEvent("KB", sessionId, connected ? "CONNECTED" : "DISCONNECTED", null));
        }
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        ServiceManager manager = serviceManager;
        if (manager != null) {
            // The event carries whether the app is in the background, which is the inverse of
            // foreground.
            manager.send(new BackgroundedEvent("KB", sessionId, !foreground));
        }
    }
}
