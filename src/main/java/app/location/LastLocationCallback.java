/*
 * Bridges a last-location callback to a Task: zzb receives the status and the location and settles
 * the wrapped TaskCompletionSource.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzan;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCallback extends zzan {
    public final TaskCompletionSource taskSource;

    public LastLocationCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.location.zzan
    public final void zzb(Status status, Location location) {
        // Unlike the try form, this set form throws if the task was already completed.
        com.google.android.gms.common.api.internal.TaskUtil.setResultOrApiException(status, location, this.taskSource);
    }
}
