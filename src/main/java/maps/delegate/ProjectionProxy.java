/*
 * Fetches the map's visible region across a binder. getVisibleRegion sends an empty request
 * through zzH and reads a VisibleRegion from the reply with its CREATOR.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ProjectionProxy
        extends zza implements ProjectionDelegate {
    public ProjectionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public VisibleRegion getVisibleRegion() throws RemoteException {
        Parcel reply = zzH(3, zza());
        VisibleRegion visibleRegion = zzc.zza(reply, VisibleRegion.CREATOR);
        // The reply is recycled only after the region has been read out of it.
        reply.recycle();
        return visibleRegion;
    }
}
