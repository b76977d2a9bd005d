/*
 * Bridges a location callback to a Task: zzb receives the status and the location and settles the
 * wrapped TaskCompletionSource.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzan;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentLocationCallback extends zzan {
    public final TaskCompletionSource taskSource;

    public CurrentLocationCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.location.zzan
    public final void zzb(Status status, Location location) {
        // The try form leaves a task that is already complete unchanged rather than throwing.
        com.google.android.gms.common.api.internal.TaskUtil.trySetResultOrApiException(status, location, this.taskSource);
    }
}
