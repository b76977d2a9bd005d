/*
 * Wraps a binder under the IStreetViewPanoramaDelegate descriptor.
 * OnStreetViewPanoramaReadyCallbackStub creates it whenever the incoming binder is not a local
 * StreetViewPanoramaDelegate.
 */
package maps.delegate;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class StreetViewPanoramaProxy
        extends zza implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
