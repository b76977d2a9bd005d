/*
 * Forwards a map view's lifecycle calls across a binder to the object registered under the
 * IMapViewDelegate descriptor. It mirrors MapFragmentDelegateProxy, but with its own numbers and
 * with getView in place of onCreateView and initialize. Calls with no result go through zzc, while
 * getView and onSaveInstanceState read a reply from zzH.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MapViewDelegateProxy
        extends zza implements MapViewDelegate {
    public MapViewDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onStart() throws RemoteException {
        zzc(12, zza());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        zzc(5, zza());
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, bundle);
        zzc(2, parcel);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, bundle);
        // The reply layout matches the fragment proxy. A nonzero leading int means a bundle
        // follows and is read into the caller's bundle, and zero leaves that bundle as it was. The
        // reply is recycled in both cases.
        Parcel reply = zzH(7, parcel);
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onStop() throws RemoteException {
        zzc(13, zza());
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        // getView sends an empty request parcel and hands the reply straight to
        // ParcelReplies.readWrapper.
        return ParcelReplies.readWrapper(zzH(8, zza()));
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, onMapReadyCallback);
        zzc(9, parcel);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        zzc(6, zza());
    }

    @Override
    public final void onPause() throws RemoteException {
        zzc(4, zza());
    }

    @Override
    public final void onResume() throws RemoteException {
        zzc(3, zza());
    }

}
