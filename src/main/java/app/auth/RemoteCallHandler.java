/*
 * Pairs a kind code with three untyped slots that are used in two separate ways. As a
 * RemoteServiceCall, the slots hold an Account, a String and an option Bundle. For kind 1,
 * toString reads them as a Uri, a MIME type and a DeviceOrientation. A static helper also snaps a
 * SeekBar to the list entry nearest a value.
 */
package app.auth;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import android.widget.SeekBar;

import app.request.cache.Operation;

import com.google.android.gms.internal.auth.zze;

import device.DeviceOrientation;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class RemoteCallHandler implements RemoteServiceCall, Operation {
    /**
     * Only toString looks at kind; callService ignores it and always casts the slots.
     */
    public final int kind;
    public Object target;
    public Object value;
    public Object extra;

    public RemoteCallHandler(int kind, Object target, Object value, Object extra) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    // Moves the bar to the entry of the list closest to the given value.
    public static void setClosestProgress(SeekBar seekBar, List list, long targetValue) {
        // -1 marks that no entry has been seen yet, so the first element is always taken before
        // any distances are compared.
        int closestIndex = -1;
        long closestDistance = 0;
        for (int index = 0; index < list.size(); index++) {
            Objects.toString(list.get(index));
            long abs = Math.abs(((Long) list.get(index)).longValue() - targetValue);
            // Strict less-than keeps the earliest index on ties. For [10, 20, 30] and target 15
            // the distances are 5, 5, 15, so index 0 wins; for target 24 they are 14, 4, 6, so
            // index 1 wins. Each element must be a Long or the cast throws.
            if (closestIndex == -1 || abs < closestDistance) {
                closestDistance = abs;
                closestIndex = index;
            }
        }
        // An empty list leaves the bar untouched.
        if (closestIndex != -1) {
            seekBar.setProgress(closestIndex);
        }
    }

    @Override // app.auth.RemoteServiceCall
    public final Object callService(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {
        // The slots must be an Account, a String and a Bundle here, or a ClassCastException is
        // thrown before any remote call is made.
        Bundle bundle = zze.zzb(iBinder).zze((Account) this.target, (String) this.value, (Bundle) this.extra);
        if (bundle != null) {
            return com.google.android.gms.auth.zzl.zzg(bundle);
        }
        throw new IOException("Service call returned null");
    }

    @Override
    public final String toString() {
        // Only kind 1 gets the formatted form, using Locale.US so the output does not vary with
        // the device locale. Every other kind falls back to Object.toString.
        switch (this.kind) {
            case 1:
                Object[] objArr = new Object[4];
                objArr[0] = RemoteCallHandler.class.getSimpleName();
                objArr[1] = (Uri) this.target;
                objArr[2] = (String) this.value;
                objArr[3] = (DeviceOrientation) this.extra;
                return String.format(Locale.US, "%s[uri=%s, mimetype=%s, orientation=%s]", objArr);
            default:
                return super.toString();
        }
    }

    /**
     * Leaves all three slots null, so callService on such an instance passes nulls to the service.
     */
    public RemoteCallHandler() {
        this.kind = 3;
    }
}
