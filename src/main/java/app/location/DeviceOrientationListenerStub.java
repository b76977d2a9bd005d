/*
 * Binder-side base for the device orientation listener. asInterface picks a same-process
 * implementation when one exists and otherwise wraps the binder in a proxy.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;

public class DeviceOrientationListenerStub extends zzb implements DeviceOrientationListener {
    protected DeviceOrientationListenerStub() {
        super(null);
    }

    public static DeviceOrientationListener asInterface(IBinder iBinder) {
        // queryLocalInterface returns the local object only when the binder lives in this process
        // and was attached under this descriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
        if (queryLocalInterface instanceof DeviceOrientationListener) {
            return (DeviceOrientationListener) queryLocalInterface;
        }
        return new DeviceOrientationListenerProxy(iBinder);
    }

    @Override // com.google.android.gms.internal.location.zzb
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        throw null;
    }
}
