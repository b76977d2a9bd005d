/*
 * Receives a map click across a binder, reads the clicked LatLng and passes it to the target of
 * the MapClickHolder that each instance must be.
 */
package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

import maps.MapClickHolder;

/**
 * A stub implementation for an OnMapClickListener. Passes the clicked position to the holder's target.
 */
public abstract class OnMapClickListenerStub extends zzb {

    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        if (code != 1) {
            return false;
        }
        LatLng latLng = zzc.zza(parcel, LatLng.CREATOR);
        // The LatLng is read first and the parcel checked next, so the target is called only after
        // the whole request has been read and checked.
        ParcelRequests.enforceNoDataAvail(parcel);
        ((MapClickHolder) this).target.onMapClick(latLng);
        reply.writeNoException();
        return true;
    }
}
