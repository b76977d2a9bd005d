/*
 * Client-side proxy for ILocationCallback. Each call writes its argument into a fresh parcel and
 * sends it over the wrapped binder with the transaction code the stub dispatches on.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zza;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackProxy extends zza implements LocationCallback {
    public LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }

    // Transaction codes match LocationCallbackStub: 1 for a result, 2 for availability.
    @Override // app.location.LocationCallback
    public final void onLocationResult(LocationResult locationResult) throws RemoteException {
        // The argument is written into the parcel from zza() before zzB sends it, so the stub
        // reads it back in the same order.
        Parcel data = zza();
        zzc.zzc(data, locationResult);
        zzB(1, data);
    }

    @Override // app.location.LocationCallback
    public final void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException {
        Parcel data = zza();
        zzc.zzc(data, locationAvailability);
        zzB(2, data);
    }
}
