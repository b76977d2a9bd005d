/*
 * Receives the map-ready call, turns the incoming binder into a GoogleMapDelegate and passes it to
 * the subclass's onMapReady.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

/**
 * A stub implementation for an OnMapReadyCallback. Relies on the client (this process) to run the actual callback.
 */
public abstract class OnMapReadyCallbackStub extends zzb implements OnMapReadyCallback {

    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        GoogleMapDelegate googleMapDelegate;
        // A null binder gives a null delegate. Otherwise, queryLocalInterface returns the object
        // itself when it lives in this process under the IGoogleMapDelegate descriptor. For a
        // remote binder it returns null, which fails the instanceof test, so the binder is wrapped
        // in a GoogleMapDelegateProxy.
        if (readStrongBinder == null) {
            googleMapDelegate = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (queryLocalInterface instanceof GoogleMapDelegate) {
                googleMapDelegate = (GoogleMapDelegate) queryLocalInterface;
            } else {
                googleMapDelegate = new GoogleMapDelegateProxy(readStrongBinder);
            }
        }
        ParcelRequests.enforceNoDataAvail(parcel);
        // writeNoException runs only after onMapReady returns, so an exception thrown by the
        // callback leaves no success reply written.
        onMapReady(googleMapDelegate);
        reply.writeNoException();
        return true;
    }

}
