/*
 * Receives the street view panorama ready call, turns the incoming binder into a
 * StreetViewPanoramaDelegate and passes it to the subclass's onStreetViewPanoramaReady, just as
 * OnMapReadyCallbackStub does for the map.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

/**
 * A stub implementation for an OnStreetViewPanoramaReadyCallback. Relies on the client (this process) to run the actual callback.
 */
public abstract class OnStreetViewPanoramaReadyCallbackStub extends zzb implements OnStreetViewPanoramaReadyCallback {
    public OnStreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean zza(
            int code,
            Parcel parcel,
            Parcel reply,
            int flags)
            throws RemoteException {
        // Only code 1 is handled. Any other code returns false without reading the parcel or
        // writing to the reply.
        if (code != 1) {
            return false;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        StreetViewPanoramaDelegate streetViewPanoramaDelegate;
        // A null binder yields a null delegate. A local object registered under the
        // IStreetViewPanoramaDelegate descriptor is used as is. A remote binder, for which
        // queryLocalInterface returns null, is wrapped in StreetViewPanoramaProxy.
        if (readStrongBinder == null) {
            streetViewPanoramaDelegate = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            if (queryLocalInterface instanceof StreetViewPanoramaDelegate) {
                streetViewPanoramaDelegate = (StreetViewPanoramaDelegate) queryLocalInterface;
            } else {
                streetViewPanoramaDelegate = new StreetViewPanoramaProxy(readStrongBinder);
            }
        }
        ParcelRequests.enforceNoDataAvail(parcel);
        onStreetViewPanoramaReady(streetViewPanoramaDelegate);
        reply.writeNoException();
        return true;
    }
}
