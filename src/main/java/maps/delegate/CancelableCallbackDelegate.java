package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with a single callback method.
 */
public interface CancelableCallbackDelegate extends IInterface {

    /**
     * Called once the operation completes.
     */
    void onFinish() throws RemoteException;
}
