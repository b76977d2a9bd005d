package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

/**
 * Proxy that forwards location callbacks to a remote binder under the callback descriptor.
 */
public final class LocationCallbackProxy extends zza implements LocationCallback {
    public LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
