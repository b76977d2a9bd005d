/*
 * Contract for one call against a service binder. It returns an untyped result and lets remote,
 * I/O and auth failures propagate to the caller.
 */
package app.auth;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public interface RemoteServiceCall {
    Object callService(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException;
}
