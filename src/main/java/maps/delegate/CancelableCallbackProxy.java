package maps.delegate;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;

/**
 * Client-side binder proxy for a callback delegate in another process; onFinish is transaction 1.
 */
public final class CancelableCallbackProxy
        extends zza implements CancelableCallbackDelegate {
    public CancelableCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override
    public final void onFinish() throws RemoteException {
        zzc(1, zza());
    }
}
