/*
 * Client-side proxy that wraps a remote binder under the IDeviceOrientationListener descriptor and
 * adds no calls of its own.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

public final class DeviceOrientationListenerProxy extends zza implements DeviceOrientationListener {
    public DeviceOrientationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
