// Stand-in for Play services GCM's GcmTaskService (play-services-gcm), which no registry serves.
// The base of the job queue's GcmJobSchedulerService; it schedules nothing: no network manager
// hands it tasks here, so onRunTask runs only when a caller runs it.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    public GcmTaskService() {
    }

    /** Runs one task and answers one of the RESULT_ values. */
    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
