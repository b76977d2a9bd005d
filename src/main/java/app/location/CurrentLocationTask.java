/*
 * Sends a current-location request to a zzbe. accept reads request as a zzbf and requestCache as
 * the cancellation token, then checks the priority, the remaining duration and the maximum update
 * age. It gathers the caller identities into a WorkSource and passes a built
 * CurrentLocationRequest, the token and a CurrentLocationCallback to the client. Two constructors
 * fill the same three Object fields, one with a client and a zzbf, the other with an Operation, a
 * Code and a map.
 */
package app.location;

import android.os.RemoteException;
import android.os.SystemClock;
import android.os.WorkSource;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.util.WorkSourceUtil;
import com.google.android.gms.common.api.internal.RemoteCall;
import operations.Code;
import operations.Operation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class CurrentLocationTask implements RemoteCall {
    public final Object status;
    public final Object requestCache;
    public final Object request;

    public static CurrentLocationTask withError(Operation operation) {
        return new CurrentLocationTask(operation, Code.ERROR, new HashMap());
    }

    public static CurrentLocationTask withSuccess(Operation operation) {
        return new CurrentLocationTask(operation, Code.SUCCESS, new HashMap());
    }

    public CurrentLocationTask(Operation status, Code request, HashMap hashMap) {
        // getClass() makes a null operation fail here with a NullPointerException before any field
        // is set.
        status.getClass();
        this.status = status;
        this.request = request;
        this.requestCache = hashMap;
    }

    public CurrentLocationTask(FusedLocationProviderClient locationClient, zzbf currentRequest) {
        this.status = locationClient;
        this.request = currentRequest;
        this.requestCache = null;
    }

    @Override // internal.RemoteCall
    public final void accept(Object obj, Object obj2) throws RemoteException {
        zzbf currentRequest = (zzbf) this.request;
        CancellationToken cancellationToken = (CancellationToken) this.requestCache;
        zzbe client = (zzbe) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        int priority = currentRequest.zzb().getPriority();
        boolean z = true;
        // Only four priority values pass: 100, 102, 104 and 105. Any other value clears z, and the
        // check below then throws IllegalArgumentException.
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            z = false;
        }
        Preconditions.checkArgument(z, "priority %d must be a Priority.PRIORITY_* constants", priority);
        // Long.MAX_VALUE means no expiration, so the duration stays unbounded; otherwise it is the
        // time left until expiration. For example, expiration 15000 at elapsedRealtime 10000 gives
        // 5000 ms.
        long elapsedRealtime = Long.MAX_VALUE;
        if (currentRequest.zzb().getExpirationTime() != Long.MAX_VALUE) {
            elapsedRealtime = currentRequest.zzb().getExpirationTime() - SystemClock.elapsedRealtime();
        }
        // An expiration already reached gives a zero or negative duration and throws here.
        Preconditions.checkArgument(elapsedRealtime > 0, "durationMillis must be greater than 0");
        long zza = currentRequest.zza();
        Preconditions.checkArgument(zza >= 0, "maxUpdateAgeMillis must be greater than or equal to 0");
        boolean zzg = currentRequest.zzg();
        Collection zzf = currentRequest.zzf();
        // Each ClientIdentity adds its uid and package name, so an empty collection leaves the
        // WorkSource empty.
        WorkSource workSource = new WorkSource();
        Iterator iterator = zzf.iterator();
        while (iterator.hasNext()) {
            ClientIdentity clientIdentity = (ClientIdentity) iterator.next();
            WorkSourceUtil.add(workSource, clientIdentity.uid, clientIdentity.packageName);
        }
        // Granularity is fixed at 0 and the WorkSource is passed as a new copy; the callback wraps
        // the TaskCompletionSource passed in as obj2.
        client.zzt(new CurrentLocationRequest.Builder().setMaxUpdateAgeMillis(zza).setGranularity(0).setPriority(priority).setDurationMillis(elapsedRealtime).zza(zzg).zzb(new WorkSource(workSource)).build(), cancellationToken, new CurrentLocationCallback(taskCompletionSource));
    }
}
