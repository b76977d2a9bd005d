/*
 * Forwards a map fragment's lifecycle calls and map requests across a binder to the object
 * registered under the IMapFragmentDelegate descriptor. Calls with nothing to return pass their
 * parcel to zzc with a fixed number. onSaveInstanceState and onCreateView go through zzH and read
 * the reply parcel. The proxy holds no state of its own, so the lifecycle order is entirely up to
 * the caller.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MapFragmentDelegateProxy
        extends zza implements MapFragmentDelegate {
    public MapFragmentDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void onStart() throws RemoteException {
        // Each proxy keeps its own numbering. onStart passes 15 here but 12 in
        // MapViewDelegateProxy, so numbers must not be copied between the two proxies.
        zzc(15, zza());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        zzc(8, zza());
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, bundle);
        zzc(3, parcel);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, bundle);
        // The reply starts with an int. A nonzero value means a bundle follows, and it is read
        // into the caller's own bundle, so the saved state comes back through the argument rather
        // than as a return value. When the int is zero, the bundle keeps what it already held.
        Parcel reply = zzH(10, parcel);
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        // The reply is recycled once any bundle has been read from it and is not touched
        // afterwards.
        reply.recycle();
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        zzc(7, zza());
    }

    @Override
    public final void onStop() throws RemoteException {
        zzc(16, zza());
    }

    @Override
    public final IObjectWrapper onCreateView(IObjectWrapper wrappedObject, IObjectWrapper wrappedObject2, Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        // The arguments go onto the parcel as inflater wrapper, then container wrapper, then
        // bundle, in the order the interface declares them.
        zzc.zzf(parcel, wrappedObject);
        zzc.zzf(parcel, wrappedObject2);
        zzc.zze(parcel, bundle);
        return ParcelReplies.readWrapper(zzH(4, parcel));
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel parcel = zza();
        // No reply is read here. A map reaches this process only through incoming calls on the
        // callback object, which OnMapReadyCallbackStub handles.
        zzc.zzf(parcel, onMapReadyCallback);
        zzc(12, parcel);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        zzc(9, zza());
    }

    @Override
    public final void onPause() throws RemoteException {
        zzc(6, zza());
    }

    @Override
    public final void onResume() throws RemoteException {
        zzc(5, zza());
    }

    @Override
    public final void initialize(IObjectWrapper wrappedObject, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        // initialize writes the wrapper, the options and the bundle in that order.
        zzc.zzf(parcel, wrappedObject);
        zzc.zze(parcel, googleMapOptions);
        zzc.zze(parcel, bundle);
        zzc(2, parcel);
    }

}
