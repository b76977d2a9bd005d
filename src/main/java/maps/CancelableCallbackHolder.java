package maps;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.maps.GoogleMap;

import maps.delegate.CancelableCallbackDelegate;

/**
 * Binder callback that the map delegate calls when a camera animation finishes (code 1) or is cancelled
 * (code 2); both are passed on to the animation's callback.
 */
public final class CancelableCallbackHolder extends zzb implements CancelableCallbackDelegate {
    public final GoogleMap.CancelableCallback target;

    public CancelableCallbackHolder(GoogleMap.CancelableCallback target) {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
        this.target = target;
    }

    @Override
    public void onFinish() throws RemoteException {
        target.onFinish();
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        if (code == 1) {
            onFinish();
        } else if (code == 2) {
            target.onCancel();
        } else {
            return false;
        }
        reply.writeNoException();
        return true;
    }
}
