/*
 * Builds camera updates across a binder. Each method writes its arguments into the parcel from
 * zza(), passes it with its own number to zzH, and turns the reply into an IObjectWrapper through
 * ParcelReplies.readWrapper. No state is kept between calls, so the methods can be called in any
 * order.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdateFactoryProxy
        extends zza implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, cameraPosition);
        return ParcelReplies.readWrapper(zzH(7, parcel));
    }

    @Override
    public IObjectWrapper newZoom(float f) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeFloat(f);
        return ParcelReplies.readWrapper(zzH(4, parcel));
    }

    @Override
    public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel parcel = zza();
        // The LatLng is written before the zoom float, and a parcel is read back in the same
        // sequence, so swapping these two writes would change what the other side reads.
        zzc.zze(parcel, latLng);
        parcel.writeFloat(zoom);
        return ParcelReplies.readWrapper(zzH(9, parcel));
    }

}
