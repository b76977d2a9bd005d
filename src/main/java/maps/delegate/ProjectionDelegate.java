package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Binder interface of the map projection delegate.
 */
public interface ProjectionDelegate extends IInterface {

    /**
     * Returns the region of the map that is currently visible.
     */
    VisibleRegion getVisibleRegion() throws RemoteException;

}
