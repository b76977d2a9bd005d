/*
 * Runs one remote auth call for an account name and option Bundle over a service binder. It turns
 * the reply Bundle into either a null return or an exception.
 */
package app.auth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import com.google.android.gms.internal.auth.zze;

import java.io.IOException;

public final class BundleServiceCall implements RemoteServiceCall {
    public final String accountName;
    public final Bundle options;

    public BundleServiceCall(String accountName, Bundle bundle) {
        this.accountName = accountName;
        this.options = bundle;
    }

    @Override // app.auth.RemoteServiceCall
    public final Object callService(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {
        Bundle bundle = zze.zzb(iBinder).zzd(this.accountName, this.options);
        // A null reply is logged and reported as an IOException, keeping it separate from the
        // GoogleAuthException used for a refused call.
        if (bundle == null) {
            com.google.android.gms.auth.zzl.zzd.w("Service call returned null.");
            throw new IOException("Service unavailable.");
        }
        String string = bundle.getString("Error");
        // Success is signalled only by "booleanResult" being true, and then null is returned. A
        // missing key reads as false, so any reply without it throws GoogleAuthException carrying
        // the "Error" text, which may itself be null.
        if (bundle.getBoolean("booleanResult")) {
            return null;
        }
        throw new GoogleAuthException(string);
    }
}
